/*
 * Turns a scanned result into actions in other apps: each public call builds an implicit intent
 * and starts it through the private launch, which adds FLAG_ACTIVITY_NEW_TASK so that any Context
 * works, not only an activity. The only state kept across calls is wifiReceiver, which connectWifi
 * replaces each time so that one post-connection receiver stays registered. Besides intents, the
 * object copies to the clipboard, reads and shares the created code's PNG, hands an image's two
 * streams to DecodeBitmapCoroutine, and maps a GS1 barcode prefix to a country through a sorted
 * range table.
 */
package app.barcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSuggestion
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Patterns
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.preferences.AppPreferences
import com.elnetra.featuremain.ui.MainViewModel
import config.RemoteConfigRepository
import java.io.File
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ext.WifiConnectReceiver

/** The intents a result opens in other apps: share, copy, dial, SMS, e-mail, contact, map, calendar, web, Wi-Fi. */
object ExternalIntents {

    /**
     * Starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or
     * startActivity throws. If no app handles a plain, unwrapped intent, ActivityNotFoundException
     * reaches the caller.
     */
    private fun Context.launch(intent: Intent) {
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        // Wrapping the intent in a chooser with no title lets the user pick an app every time, and
        // shows the chooser's empty state instead of throwing when no app takes text.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.launch(Intent.createChooser(send, null))
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text serves as both the clip's label and its content; setting the primary
        // clip replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    @JvmStatic
    fun dialPhone(context: Context, phone: String) {
        // ACTION_DIAL only fills the dialer with the number and needs no call permission; the user
        // still presses call.
        context.launch(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** Shares [phone], as the result sheet's Share does. */
    @JvmStatic
    fun shareMessage(context: Context, phone: String) = shareText(context, phone)

    @JvmStatic
    fun sendSmsCode(context: Context, code: ItemCode.SMSCode) {
        // An smsto: URI with the recipient opens a messaging app's compose screen, which reads the
        // sms_body extra as the prefilled text.
        context.launch(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${code.phone}")).putExtra("sms_body", code.body))
    }

    @JvmStatic
    fun sendMmsCode(context: Context, code: ItemCode.SMSCode) {
        context.launch(Intent(Intent.ACTION_SENDTO, Uri.parse("mmsto:${code.phone}")).putExtra("sms_body", code.body))
    }

    /** A new message holding [text], its recipient left to the user. */
    @JvmStatic
    fun openSmsComposer(context: Context, text: String) {
        context.launch(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text))
    }

    @JvmStatic
    fun sendEmail(context: Context, address: String, subject: String, body: String) {
        // A bare mailto: URI limits the handlers to e-mail apps; EXTRA_EMAIL must be a String
        // array, so the single address is wrapped in one.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.launch(intent)
    }

    @JvmStatic
    fun addContact(
        context: Context, phone: String, name: String, mail: String, note: String,
        company: String, address: String, jobTitle: String, url: String,
    ) {
        // The insert screen has no extra for a web address, so the URL goes in as a Website data
        // row through Insert.DATA, where each ContentValues names its own MIMETYPE.
        val website = ContentValues().apply {
            put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
            put(ContactsContract.CommonDataKinds.Website.URL, url)
        }
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, name)
            .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
            .putExtra(ContactsContract.Intents.Insert.EMAIL, mail)
            .putExtra(ContactsContract.Intents.Insert.NOTES, note)
            .putExtra(ContactsContract.Intents.Insert.COMPANY, company)
            .putExtra(ContactsContract.Intents.Insert.POSTAL, address)
            .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, jobTitle)
            .putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(website))
        context.launch(intent)
    }

    @JvmStatic
    fun addContactPhoneEmail(context: Context, phone: String?, email: String?) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            .setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.PHONE, phone)
            .putExtra(ContactsContract.Intents.Insert.EMAIL, email)
        context.launch(intent)
    }

    /** The map at [lat],[lng], or at [address] where one is given. */
    @JvmStatic
    fun openMap(context: Context, lat: String, lng: String, address: String?) {
        // With lat 48.85, lng 2.35 and no address, the URI is geo:48.85,2.35?q=48.85,2.35, which
        // puts a pin at that point. With the address "1 Main St", q becomes 1%20Main%20St and the
        // map app searches near the coordinates.
        val query = if (address.isNullOrBlank()) "$lat,$lng" else Uri.encode(address)
        context.launch(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$query")))
    }

    @JvmStatic
    fun openDirections(context: Context, lat: String, lng: String) {
        context.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=$lat,$lng")))
    }

    /** Opens [text] when it is a web address, else searches the web for it. */
    @JvmStatic
    fun openUrlOrSearch(context: Context, text: String) {
        if (!Patterns.WEB_URL.matcher(text).matches()) return webSearch(context, text)
        val url = if (text.startsWith("http://", true) || text.startsWith("https://", true)) text else "http://$text"
        context.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    @JvmStatic
    fun webSearch(context: Context, query: String) {
        // Uri.encode escapes spaces and reserved characters, so "red & blue" becomes
        // red%20%26%20blue and the & can't start a new query parameter; the Amazon and eBay
        // searches below differ only in the site's parameter.
        context.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(query))))
    }

    @JvmStatic
    fun openAmazonSearch(context: Context, query: String) {
        context.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(query))))
    }

    @JvmStatic
    fun openEbaySearch(context: Context, query: String) {
        context.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ebay.com/sch/i.html?_nkw=" + Uri.encode(query))))
    }

    @JvmStatic
    fun openEventCalender(context: Context, event: ItemCode.EventCode) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.summary)
            .putExtra(CalendarContract.Events.DESCRIPTION, event.description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
        // The begin and end extras are added only when parseEventTime returns a value, so a time
        // it can't read is simply not prefilled.
        ParserHelper.parseEventTime(event.startTime)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        ParserHelper.parseEventTime(event.endTime)?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        context.launch(intent)
    }

    /** The receiver connectWifi registered last, with the application it is registered on. */
    private var wifiReceiver: Pair<Context, WifiConnectReceiver>? = null

    /** Joins the network of [code] where the system allows, else opens the Wi-Fi settings. */
    @JvmStatic
    fun connectWifi(context: Context, code: ItemCode.WifiCode) {
        // App interaction required: the system then sends the post-connection broadcast that the
        // code's WifiConnectReceiver, registered here in place of the last one, answers with its toast.
        val builder = WifiNetworkSuggestion.Builder().setSsid(code.SSID).setIsAppInteractionRequired(true)
        // With no password the suggestion has no passphrase, which makes it an open network; any
        // non-empty password is taken as WPA2.
        if (code.password.isNotEmpty()) builder.setWpa2Passphrase(code.password)
        // The application context outlives the calling screen, and registering on it every time
        // lets the check below recognise the receiver registered before.
        val app = context.applicationContext
        // The previous receiver is unregistered only when it was registered on this same
        // application, so repeated calls don't leave two receivers answering one broadcast.
        wifiReceiver?.takeIf { it.first == app }?.let { app.unregisterReceiver(it.second) }
        // RECEIVER_NOT_EXPORTED stops other apps from sending broadcasts to this receiver.
        ContextCompat.registerReceiver(app, WifiConnectReceiver(app, code).also { wifiReceiver = app to it },
            IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Any status other than success, such as a refused suggestion or the app's limit being
        // exceeded, sends the user to the Wi-Fi settings to join by hand; the receiver stays
        // registered either way.
        if (wifi.addNetworkSuggestions(listOf(builder.build())) != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
            context.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    /** Shows [text] in [view], which the user can select and copy. */
    @JvmStatic
    fun setCopyableText(view: TextView, text: String, padding: Int) {
        view.text = text
        // A selectable TextView handles long presses itself, so the system's select-and-copy menu
        // appears without extra code.
        view.setTextIsSelectable(true)
        view.compoundDrawablePadding = padding
    }

    /** GS1 prefix ranges (first three digits) and the country that issued them. */
    private val gs1Ranges = listOf(
        0 to "US", 20 to "Unknown", 30 to "US", 40 to "Unknown", 60 to "US", 140 to "Unknown", 200 to "Unknown",
        300 to "FR", 380 to "BG", 383 to "SI", 385 to "HR", 387 to "BA", 389 to "ME", 390 to "Unknown",
        400 to "DE", 441 to "Unknown", 450 to "JP", 460 to "RU", 470 to "KG", 471 to "TW", 474 to "EE", 475 to "LV",
        476 to "AZ", 477 to "LT", 478 to "UZ", 479 to "LK", 480 to "PH", 481 to "BY", 482 to "UA", 483 to "TM",
        484 to "MD", 485 to "AM", 486 to "GE", 487 to "KZ", 488 to "TJ", 489 to "HK", 490 to "JP", 500 to "GB",
        510 to "Unknown", 520 to "GR", 522 to "Unknown", 528 to "LB", 529 to "CY", 530 to "AL", 531 to "MK",
        532 to "Unknown", 535 to "MT", 536 to "Unknown", 539 to "IE", 540 to "BE", 550 to "Unknown", 560 to "PT",
        561 to "Unknown", 569 to "IS", 570 to "DK", 580 to "Unknown", 590 to "PL", 591 to "Unknown", 594 to "RO",
        595 to "Unknown", 599 to "HU", 600 to "ZA", 602 to "Unknown", 603 to "GH", 604 to "SN", 605 to "Unknown",
        608 to "BH", 609 to "MU", 610 to "Unknown", 611 to "MA", 612 to "Unknown", 613 to "DZ", 614 to "Unknown",
        615 to "NG", 616 to "KE", 617 to "Unknown", 618 to "CI", 619 to "TN", 620 to "TZ", 621 to "SY", 622 to "EG",
        623 to "BN", 624 to "LY", 625 to "JO", 626 to "IR", 627 to "KW", 628 to "SA", 629 to "AE", 630 to "Unknown",
        640 to "FI", 650 to "Unknown", 690 to "CN", 700 to "NO", 710 to "Unknown", 729 to "IL", 730 to "SE",
        740 to "GT", 741 to "SV", 742 to "HN", 743 to "NI", 744 to "CR", 745 to "PA", 746 to "DO", 747 to "Unknown",
        750 to "MX", 751 to "Unknown", 754 to "CA", 756 to "Unknown", 759 to "VE", 760 to "CH", 770 to "CO",
        772 to "Unknown", 773 to "UY", 774 to "Unknown", 775 to "PE", 776 to "Unknown", 777 to "BO", 778 to "AR",
        780 to "CL", 781 to "Unknown", 784 to "PY", 785 to "Unknown", 786 to "EC", 787 to "Unknown", 789 to "BR",
        791 to "Unknown", 800 to "IT", 840 to "ES", 850 to "CU", 851 to "Unknown", 858 to "SK", 859 to "CZ",
        860 to "RS", 861 to "Unknown", 865 to "MN", 866 to "Unknown", 867 to "KP", 868 to "TR", 870 to "NL",
        880 to "KR", 881 to "Unknown", 884 to "KH", 885 to "TH", 886 to "Unknown", 888 to "SG", 889 to "Unknown",
        890 to "IN", 891 to "Unknown", 893 to "VN", 894 to "Unknown", 896 to "PK", 897 to "Unknown", 899 to "ID",
        900 to "AT", 920 to "Unknown", 930 to "AU", 940 to "NZ", 950 to "Unknown", 955 to "MY", 956 to "Unknown",
        958 to "MO", 959 to "Unknown",
    )

    /** [dp] in whole pixels at the screen's density. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

    /**
     * The created code's image, as the generator last saved it (qr_scan_create_code.png in the
     * app's files), handed to [listener]; nothing is handed when there is none.
     */
    @JvmStatic
    fun loadQrBitmap(context: Context, listener: (Bitmap) -> Any?) {
        // openFileInput throws when the file doesn't exist, and decodeStream returns null for data
        // it can't decode; either way bitmap is null and the listener is not called.
        val bitmap = try {
            context.openFileInput("qr_scan_create_code.png").use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        bitmap?.let { listener(it) }
    }

    /** Shares [bitmap] as a PNG through the app's file provider. */
    @JvmStatic
    fun shareBitmap(context: Context, bitmap: Bitmap) {
        // The file has a fixed name in the cache directory, so each share overwrites the previous
        // image instead of adding a new file.
        val file = File(context.cacheDir, "shared_code.png")
        // PNG is lossless, so the quality of 100 is ignored; use closes the file before the URI is
        // handed out.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must be the one the provider is declared under, and the cache path must be
        // one its paths allow, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, "com.elnetra.featuremain.provider", file)
        // The read-permission flag lets the receiving app open the content URI, because the file
        // itself stays private to this app.
        val send = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.launch(Intent.createChooser(send, null))
    }

    /**
     * Scans the image at [uri] for codes: opened twice (one read for its size, one to decode),
     * nothing done when it can't be opened.
     */
    suspend fun loadImagesFromUris(
        context: Context,
        prefs: AppPreferences,
        viewModel: MainViewModel,
        activity: FragmentActivity,
        uri: String,
        remoteConfig: RemoteConfigRepository,
        resetOnFail: Boolean
    ): Any {
        val parsed = Uri.parse(uri)
        val first = context.contentResolver.openInputStream(parsed) ?: return Unit
        val second = context.contentResolver.openInputStream(parsed) ?: return Unit
        // use closes both streams after run returns or throws, and run's result becomes this
        // call's result.
        return first.use { a ->
            second.use { b ->
                DecodeBitmapCoroutine(a, b, activity, resetOnFail, viewModel, context, prefs, remoteConfig).run()
            }
        }
    }

    /** The country (ISO code) a GS1 [prefix] belongs to, or "Unknown". */
    @JvmStatic
    fun lookupRangeName(context: Context?, prefix: String): String {
        // Only the first three characters count, and a non-numeric start gives "Unknown". A
        // shorter prefix reads as a smaller number: "45" is 45, which falls in the range starting
        // at 40, "Unknown".
        val number = prefix.take(3).toIntOrNull() ?: return "Unknown"
        // gs1Ranges is sorted by start, so the last start not above the number marks the range
        // that holds it. For example, "4006381" gives 400, which is "DE"; 442 falls under 441,
        // "Unknown"; 459 falls under 450, "JP".
        return gs1Ranges.lastOrNull { it.first <= number }?.second ?: "Unknown"
    }
}

/**
 * Extension forms of the helpers above for a Context or TextView receiver; each forwards
 * unchanged, and callPhone opens the dialer through dialPhone instead of placing a call.
 */
fun Context.shareText(text: String) = ExternalIntents.shareText(this, text)
fun Context.copyToClipboard(text: String) = ExternalIntents.copyToClipboard(this, text)
fun Context.callPhone(phone: String) = ExternalIntents.dialPhone(this, phone)
fun Context.shareMessage(phone: String) = ExternalIntents.shareMessage(this, phone)
fun Context.addContactPhoneEmail(phone: String?, email: String? = null) = ExternalIntents.addContactPhoneEmail(this, phone, email)
fun Context.openUrlOrSearch(text: String) = ExternalIntents.openUrlOrSearch(this, text)
fun Context.openEventCalender(event: ItemCode.EventCode) = ExternalIntents.openEventCalender(this, event)
fun TextView.setCopyableText(text: String, padding: Int) = ExternalIntents.setCopyableText(this, text, padding)
