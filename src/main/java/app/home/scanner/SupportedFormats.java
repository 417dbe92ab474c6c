/*
 * Holds one fixed, ordered list of 31 FormatOfCode singletons and nothing else, so the class
 * serves only as a static holder.
 */
package app.home.scanner;

import com.elnetra.featuremain.data.FormatOfCode;

import java.util.List;

public abstract class SupportedFormats {
    /**
     * TextQRCode, TextBarCode and TextSocialMedia each open a run of related entries. The list is
     * built once when the class initializes and the same instance is shared by every reader.
     */
    public static final List formats = kotlin.collections.CollectionsKt.listOf(new FormatOfCode[]{FormatOfCode.TextQRCode.INSTANCE, FormatOfCode.URL.INSTANCE, FormatOfCode.Text.INSTANCE, FormatOfCode.Contact.INSTANCE, FormatOfCode.EMAIL.INSTANCE, FormatOfCode.SMS.INSTANCE, FormatOfCode.Phone.INSTANCE, FormatOfCode.Wifi.INSTANCE, FormatOfCode.EVENT.INSTANCE, FormatOfCode.Location.INSTANCE, FormatOfCode.TextBarCode.INSTANCE, FormatOfCode.ISBN.INSTANCE, FormatOfCode.MATRIX.INSTANCE, FormatOfCode.PDF_417.INSTANCE, FormatOfCode.AZTEC.INSTANCE, FormatOfCode.EAN_13.INSTANCE, FormatOfCode.EAN_8.INSTANCE, FormatOfCode.UPC_E.INSTANCE, FormatOfCode.UPC_A.INSTANCE, FormatOfCode.CODE_128.INSTANCE, FormatOfCode.CODE_93.INSTANCE, FormatOfCode.CODE_39.INSTANCE, FormatOfCode.CODABAR.INSTANCE, FormatOfCode.ITF.INSTANCE, FormatOfCode.TextSocialMedia.INSTANCE, FormatOfCode.Facebook.INSTANCE, FormatOfCode.Youtube.INSTANCE, FormatOfCode.Instagram.INSTANCE, FormatOfCode.Twitter.INSTANCE, FormatOfCode.Viber.INSTANCE, FormatOfCode.Whatsapp.INSTANCE});
}
