// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (barcode-scanning), whose
// decoder is native code that doesn't run on the JVM. The client hands the decoding to ZXing
// (com.google.zxing:core) and fills each Barcode's format, value type and fields from ZXing's
// result parsing, as ML Kit does for the same kinds (URL, Wi-Fi, contact, e-mail, phone, SMS, geo,
// calendar event, product, ISBN, text). Decoding runs when process() is called; the task it returns
// is already complete and calls its listeners on the main thread as ML Kit's do.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeScanning {
  private BarcodeScanning() {}

  /**
   * Only the no-options client exists here; ML Kit also offers getClient(BarcodeScannerOptions) to
   * limit the formats scanned.
   */
  public static BarcodeScanner getClient() {
    return new ZxingBarcodeScanner();
  }

  private static final class ZxingBarcodeScanner implements BarcodeScanner {
    @Override
    public Task<List<Barcode>> process(InputImage image) {
      // Decoding runs on the calling thread, whereas ML Kit's process() returns at once and
      // detects on a background executor; a RuntimeException from ZXing or from reading the image
      // comes back as a failed task, not a thrown one.
      try {
        return Tasks.forResult(decode(luminance(image)));
      } catch (RuntimeException e) {
        return Tasks.forException(e);
      }
    }

    /**
     * Releases nothing here, unlike ML Kit's close(), which frees its native detector.
     */
    @Override
    public void close() {}
  }

  /**
   * The image's rotation is never read here, whereas ML Kit turns the frame upright by it before
   * detecting.
   */
  static LuminanceSource luminance(InputImage image) {
    Bitmap bitmap = image.getBitmapInternal();
    if (bitmap != null) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int[] pixels = new int[width * height];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      return new RGBLuminanceSource(width, height, pixels);
    }
    return new PlanarYUVLuminanceSource(image.getBytesInternal(), image.getWidth(), image.getHeight(),
        0, 0, image.getWidth(), image.getHeight(), false);
  }

  static List<Barcode> decode(LuminanceSource source) {
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    // ML Kit keeps Codabar's start and stop characters in the raw value.
    hints.put(DecodeHintType.RETURN_CODABAR_START_END, Boolean.TRUE);
    List<Barcode> barcodes = new ArrayList<>();
    Result[] results;
    try {
      results = new GenericMultipleBarcodeReader(new MultiFormatReader())
          .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
    } catch (NotFoundException e) {
      return barcodes;
    }
    // The points ZXing reports for each result are dropped, so no bounding box or corner points
    // reach the Barcode, as they do in ML Kit.
    for (Result result : results) {
      barcodes.add(toBarcode(result));
    }
    return barcodes;
  }

  static Barcode toBarcode(Result result) {
    String raw = result.getText();
    int format = format(result.getBarcodeFormat());
    ParsedResult parsed = ResultParser.parseResult(result);
    String display = parsed.getDisplayResult();
    switch (parsed.getType()) {
      case URI: {
        URIParsedResult uri = (URIParsedResult) parsed;
        return new Barcode(format, Barcode.TYPE_URL, raw, uri.getURI(),
            new Barcode.UrlBookmark(uri.getTitle(), uri.getURI()));
      }
      case WIFI: {
        WifiParsedResult wifi = (WifiParsedResult) parsed;
        String encryption = wifi.getNetworkEncryption() == null ? "" : wifi.getNetworkEncryption().toUpperCase();
        int type = encryption.startsWith("WPA") ? Barcode.WiFi.TYPE_WPA
            : encryption.equals("WEP") ? Barcode.WiFi.TYPE_WEP : Barcode.WiFi.TYPE_OPEN;
        return new Barcode(format, Barcode.TYPE_WIFI, raw, wifi.getSsid(),
            new Barcode.WiFi(wifi.getSsid(), wifi.getPassword(), type));
      }
      case ADDRESSBOOK: {
        AddressBookParsedResult card = (AddressBookParsedResult) parsed;
        List<Barcode.Phone> phones = new ArrayList<>();
        for (String number : orEmpty(card.getPhoneNumbers())) phones.add(new Barcode.Phone(number));
        List<Barcode.Email> emails = new ArrayList<>();
        for (String address : orEmpty(card.getEmails())) emails.add(new Barcode.Email(address, "", ""));
        List<String> urls = new ArrayList<>();
        for (String url : orEmpty(card.getURLs())) urls.add(url);
        List<Barcode.Address> addresses = new ArrayList<>();
        for (String address : orEmpty(card.getAddresses())) addresses.add(new Barcode.Address(new String[] {address}));
        String[] names = orEmpty(card.getNames());
        Barcode.PersonName name = new Barcode.PersonName(names.length > 0 ? names[0] : null, card.getPronunciation());
        return new Barcode(format, Barcode.TYPE_CONTACT_INFO, raw, name.getFormattedName(),
            new Barcode.ContactInfo(name, card.getOrg(), card.getTitle(), phones, emails, urls, addresses));
      }
      case EMAIL_ADDRESS: {
        EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
        String[] tos = orEmpty(email.getTos());
        String address = tos.length > 0 ? tos[0] : "";
        return new Barcode(format, Barcode.TYPE_EMAIL, raw, address,
            new Barcode.Email(address, email.getSubject(), email.getBody()));
      }
      case TEL: {
        TelParsedResult tel = (TelParsedResult) parsed;
        return new Barcode(format, Barcode.TYPE_PHONE, raw, tel.getNumber(), new Barcode.Phone(tel.getNumber()));
      }
      case SMS: {
        SMSParsedResult sms = (SMSParsedResult) parsed;
        String[] numbers = orEmpty(sms.getNumbers());
        String number = numbers.length > 0 ? numbers[0] : "";
        return new Barcode(format, Barcode.TYPE_SMS, raw, number, new Barcode.Sms(sms.getBody(), number));
      }
      case GEO: {
        GeoParsedResult geo = (GeoParsedResult) parsed;
        return new Barcode(format, Barcode.TYPE_GEO, raw, display,
            new Barcode.GeoPoint(geo.getLatitude(), geo.getLongitude()));
      }
      case CALENDAR: {
        CalendarParsedResult event = (CalendarParsedResult) parsed;
        return new Barcode(format, Barcode.TYPE_CALENDAR_EVENT, raw, event.getSummary(),
            new Barcode.CalendarEvent(event.getSummary(), event.getDescription(), event.getLocation()));
      }
      case ISBN:
        return new Barcode(format, Barcode.TYPE_ISBN, raw, ((ISBNParsedResult) parsed).getISBN(), null);
      case PRODUCT:
        return new Barcode(format, Barcode.TYPE_PRODUCT, raw, ((ProductParsedResult) parsed).getProductID(), null);
      default:
        return new Barcode(format, Barcode.TYPE_TEXT, raw, raw, null);
    }
  }

  private static String[] orEmpty(String[] values) {
    return values == null ? new String[0] : values;
  }

  static int format(BarcodeFormat format) {
    switch (format) {
      case CODE_128: return Barcode.FORMAT_CODE_128;
      case CODE_39: return Barcode.FORMAT_CODE_39;
      case CODE_93: return Barcode.FORMAT_CODE_93;
      case CODABAR: return Barcode.FORMAT_CODABAR;
      case DATA_MATRIX: return Barcode.FORMAT_DATA_MATRIX;
      case EAN_13: return Barcode.FORMAT_EAN_13;
      case EAN_8: return Barcode.FORMAT_EAN_8;
      case ITF: return Barcode.FORMAT_ITF;
      case QR_CODE: return Barcode.FORMAT_QR_CODE;
      case UPC_A: return Barcode.FORMAT_UPC_A;
      case UPC_E: return Barcode.FORMAT_UPC_E;
      case PDF_417: return Barcode.FORMAT_PDF417;
      case AZTEC: return Barcode.FORMAT_AZTEC;
      default: return Barcode.FORMAT_UNKNOWN;
    }
  }
}
