// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (barcode-scanning), which
// decodes with native code that doesn't run on the JVM. Same constants and getters; filled by
// com.google.mlkit.vision.barcode.BarcodeScanning from ZXing's decoding and result parsing.
package com.google.mlkit.vision.barcode.common;

import java.util.List;

/**
 * ML Kit's Barcode also has getBoundingBox, getCornerPoints, getRawBytes, getDriverLicense and
 * TYPE_DRIVER_LICENSE (12); this stub has none of them.
 */
public class Barcode {
  public static final int FORMAT_UNKNOWN = -1;
  public static final int FORMAT_ALL_FORMATS = 0;
  public static final int FORMAT_CODE_128 = 1;
  public static final int FORMAT_CODE_39 = 2;
  public static final int FORMAT_CODE_93 = 4;
  public static final int FORMAT_CODABAR = 8;
  public static final int FORMAT_DATA_MATRIX = 16;
  public static final int FORMAT_EAN_13 = 32;
  public static final int FORMAT_EAN_8 = 64;
  public static final int FORMAT_ITF = 128;
  public static final int FORMAT_QR_CODE = 256;
  public static final int FORMAT_UPC_A = 512;
  public static final int FORMAT_UPC_E = 1024;
  public static final int FORMAT_PDF417 = 2048;
  public static final int FORMAT_AZTEC = 4096;

  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_CONTACT_INFO = 1;
  public static final int TYPE_EMAIL = 2;
  public static final int TYPE_ISBN = 3;
  public static final int TYPE_PHONE = 4;
  public static final int TYPE_PRODUCT = 5;
  public static final int TYPE_SMS = 6;
  public static final int TYPE_TEXT = 7;
  public static final int TYPE_URL = 8;
  public static final int TYPE_WIFI = 9;
  public static final int TYPE_GEO = 10;
  public static final int TYPE_CALENDAR_EVENT = 11;

  private final int format;
  private final int valueType;
  private final String rawValue;
  private final String displayValue;
  private final Object value;

  /** value: the kind's object (Email, Phone, Sms, UrlBookmark, WiFi, GeoPoint, CalendarEvent, ContactInfo) or null. */
  public Barcode(int format, int valueType, String rawValue, String displayValue, Object value) {
    this.format = format;
    this.valueType = valueType;
    this.rawValue = rawValue;
    this.displayValue = displayValue;
    this.value = value;
  }

  public int getFormat() { return format; }
  public int getValueType() { return valueType; }
  public String getRawValue() { return rawValue; }
  public String getDisplayValue() { return displayValue; }

  private <T> T valueOf(Class<T> kind) { return kind.isInstance(value) ? kind.cast(value) : null; }

  public ContactInfo getContactInfo() { return valueOf(ContactInfo.class); }
  public Email getEmail() { return valueOf(Email.class); }
  public Phone getPhone() { return valueOf(Phone.class); }
  public Sms getSms() { return valueOf(Sms.class); }
  public UrlBookmark getUrl() { return valueOf(UrlBookmark.class); }
  public WiFi getWifi() { return valueOf(WiFi.class); }
  public GeoPoint getGeoPoint() { return valueOf(GeoPoint.class); }
  public CalendarEvent getCalendarEvent() { return valueOf(CalendarEvent.class); }

  /**
   * ML Kit's Email also carries a type (TYPE_UNKNOWN, TYPE_WORK, TYPE_HOME) through getType; this
   * one has none.
   */
  public static class Email {
    private final String address, subject, body;
    public Email(String address, String subject, String body) { this.address = address; this.subject = subject; this.body = body; }
    public String getAddress() { return address; }
    public String getSubject() { return subject; }
    public String getBody() { return body; }
  }

  /**
   * ML Kit's Phone also has getType (work, home, fax, mobile); this one keeps only the number.
   */
  public static class Phone {
    private final String number;
    public Phone(String number) { this.number = number; }
    public String getNumber() { return number; }
  }

  public static class Sms {
    private final String message, phoneNumber;
    public Sms(String message, String phoneNumber) { this.message = message; this.phoneNumber = phoneNumber; }
    public String getMessage() { return message; }
    public String getPhoneNumber() { return phoneNumber; }
  }

  public static class UrlBookmark {
    private final String title, url;
    public UrlBookmark(String title, String url) { this.title = title; this.url = url; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
  }

  public static class WiFi {
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_WPA = 2;
    public static final int TYPE_WEP = 3;
    private final String ssid, password;
    private final int encryptionType;
    public WiFi(String ssid, String password, int encryptionType) { this.ssid = ssid; this.password = password; this.encryptionType = encryptionType; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public int getEncryptionType() { return encryptionType; }
  }

  public static class GeoPoint {
    private final double lat, lng;
    public GeoPoint(double lat, double lng) { this.lat = lat; this.lng = lng; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
  }

  /**
   * ML Kit's CalendarEvent also gives start, end, organizer and status; this one has no times.
   */
  public static class CalendarEvent {
    private final String summary, description, location;
    public CalendarEvent(String summary, String description, String location) { this.summary = summary; this.description = description; this.location = location; }
    public String getSummary() { return summary; }
    public String getDescription() { return description; }
    public String getLocation() { return location; }
  }

  /**
   * ML Kit's PersonName also splits the name into first, middle, last, prefix and suffix; only the
   * formatted name and pronunciation are here.
   */
  public static class PersonName {
    private final String formattedName, pronunciation;
    public PersonName(String formattedName, String pronunciation) { this.formattedName = formattedName; this.pronunciation = pronunciation; }
    public String getFormattedName() { return formattedName; }
    public String getPronunciation() { return pronunciation; }
  }

  /**
   * ML Kit's Address also has getType; this one holds only lines.
   */
  public static class Address {
    private final String[] addressLines;
    public Address(String[] addressLines) { this.addressLines = addressLines; }
    public String[] getAddressLines() { return addressLines; }
  }

  public static class ContactInfo {
    private final PersonName name;
    private final String organization, title;
    private final List<Phone> phones;
    private final List<Email> emails;
    private final List<String> urls;
    private final List<Address> addresses;
    public ContactInfo(PersonName name, String organization, String title, List<Phone> phones,
        List<Email> emails, List<String> urls, List<Address> addresses) {
      this.name = name; this.organization = organization; this.title = title; this.phones = phones;
      this.emails = emails; this.urls = urls; this.addresses = addresses;
    }
    public PersonName getName() { return name; }
    public String getOrganization() { return organization; }
    public String getTitle() { return title; }
    public List<Phone> getPhones() { return phones; }
    public List<Email> getEmails() { return emails; }
    public List<String> getUrls() { return urls; }
    public List<Address> getAddresses() { return addresses; }
  }
}
