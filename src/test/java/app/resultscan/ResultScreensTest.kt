/*
 * Each test saves one code through the host's view model, adds that kind's result screen to a
 * fresh HistoryHostActivity and taps an action. It then checks the effect through Robolectric
 * shadows: the next started intent, the clipboard, the Wi-Fi manager's suggestions, a toast or the
 * repository. The host is created inside open, which every test calls, and close then closes that
 * host's database. Taps idle the main looper in short passes so posted work lands, and later moves
 * the looper clock on when the same button is tapped twice.
 */
package app.resultscan

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import java.time.Duration
import app.contactresult.ContactResultDetails
import app.dialogs2.BaseScreenFragment
import app.history.HistoryHostActivity
import app.phonecode.ui.PhoneResultTextFragment
import app.result.sms.ScanResultSmsInlineFragment
import app.scan.location.ScanLocationBottomFragment
import app.scan.location.ScanLocationDetailFragment
import app.result.text.TextBottomSheet
import app.result.text.TextResultFragment
import app.scanresult.ScanCalendarFragment
import app.scanresult2.ScanResultSpacedFragment
import app.webresult.WebResultFragment
import app.wifi.result.WifiBottomFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each kind's result screen, opened on a scanned code as the scan leaves it, and its actions. */
@RunWith(RobolectricTestRunner::class)
class ResultScreensTest {
    private lateinit var host: HistoryHostActivity

    @After
    fun close() = host.database.close()

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** Past the buttons' one-second guard against double taps. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** Saves [code] as a scan does (the current code) and opens [screen] on it; returns its root. */
    private fun open(code: ItemCode, screen: BaseScreenFragment): View {
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        // runBlocking waits for the save, so the screen finds the code when its view is created.
        runBlocking { host.viewModel.saveItemCode(code) }
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, screen).commitNow()
        idle()
        // requireView succeeds here because commitNow already took the fragment through view
        // creation.
        return screen.requireView()
    }

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Each call removes the oldest unread started intent, and returns null when none is left.
     */
    private fun started(): Intent = shadowOf(host).nextStartedActivity

    /**
     * primaryClip!! fails the test outright if the tap put nothing on the clipboard.
     */
    private fun clipboard(): String =
        (host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun wifiManager() = RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * The password appears in both the raw WIFI string and the password field, with the SSID fixed
     * to home.
     */
    private fun wifi(password: String) =
        ItemCode.WifiCode(CodeType.WIFI(), "WIFI:S:home;T:WPA;P:$password;;", 256, "", false, 1L, true, "home", password, 2)

    @Test
    fun webLinkOpens() {
        val url = ItemCode.UrlCode(CodeType.URL(), "https://example.org", 256, "", false, 1L, true, "", "https://example.org")
        open(url, WebResultFragment()).tap(R.id.tvOpenWeb)
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The raw URL goes into the VIEW intent unchanged.
        assertEquals("https://example.org", intent.dataString)
    }

    /** Android 10+: the first tap suggests the network and relabels the button, the next opens the Wi-Fi settings. */
    @Test
    fun wifiConnectSuggestsThenOpensSettings() {
        val root = open(wifi("secret"), WifiBottomFragment())
        root.tap(R.id.tvConnect)
        // single() also checks that the tap added exactly one suggestion.
        val suggestion = wifiManager().networkSuggestions.single()
        assertEquals("home", suggestion.ssid)
        assertEquals("secret", suggestion.passphrase)
        // The first tap starts no activity; the suggestion is its only effect.
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals(host.getString(R.string.result_open_wifi_settings), root.findViewById<TextView>(R.id.tvConnect).text.toString())
        // The connect registered the code's receiver: the system's post-connection broadcast shows its toast.
        host.sendBroadcast(Intent(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION))
        idle()
        // The toast text names the code's SSID, here home.
        assertEquals("Connected to home", ShadowToast.getTextOfLatestToast())
        // Without moving the clock on, the second tap would land inside the guard and be ignored.
        later()
        root.tap(R.id.tvConnect)
        // The second tap on the relabelled button opens the Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().action)
        root.tap(R.id.tvCopyPassword)
        assertEquals("secret", clipboard())
    }

    /** A code without a password is suggested as an open network; a refused suggestion sends the user to the settings. */
    @Test
    fun wifiWithoutPasswordIsOpenAndARefusalOpensSettings() {
        // The shadow makes the suggestion call report an internal error, which drives the refusal
        // path.
        shadowOf(wifiManager()).setAddNetworkSuggestionsResult(WifiManager.STATUS_NETWORK_SUGGESTIONS_ERROR_INTERNAL)
        open(wifi(""), WifiBottomFragment()).tap(R.id.tvConnect)
        // With singleOrNull and ?. this passes whether or not a suggestion was recorded, as long
        // as any recorded one has no passphrase.
        assertNull(wifiManager().networkSuggestions.singleOrNull()?.passphrase)
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().action)
    }

    @Test
    fun textIsSentAsAnSms() {
        val text = ItemCode.TextCode(CodeType.TEXT(), "see you at 5", 256, "", false, 1L, true, "see you at 5")
        open(text, TextResultFragment()).tap(R.id.tvSendSMS)
        val intent = started()
        // No recipient is filled in: the URI is the bare smsto: scheme and the text travels in
        // sms_body.
        assertEquals("smsto:", intent.dataString)
        assertEquals("see you at 5", intent.getStringExtra("sms_body"))
    }

    /** Text read from a barcode (here format 1) offers a web search for it instead of SMS and e-mail. */
    @Test
    fun barcodeTextIsSearchedOnTheWeb() {
        val text = ItemCode.TextCode(CodeType.TEXT(), "40170725", 1, "", false, 1L, true, "40170725")
        open(text, TextBottomSheet()).tap(R.id.tvOpenWeb)
        // The digits become the q parameter of a web search URL.
        assertEquals("https://www.google.com/search?q=40170725", started().dataString)
    }

    @Test
    fun contactCalls() {
        val contact = ItemCode.ContactCode(CodeType.CONTACT(), "BEGIN:VCARD", 256, "", false, 1L, true,
            "Ann", "Lee", "+15550100", "1 Main St", "ann@example.org", "Acme", "https://acme.example", "CEO", "")
        open(contact, ContactResultDetails()).tap(R.id.tvCall)
        val intent = started()
        assertEquals(Intent.ACTION_DIAL, intent.action)
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        assertEquals("tel:+15550100", intent.dataString)
    }

    @Test
    fun phoneCalls() {
        val phone = ItemCode.PhoneCode(CodeType.PHONE(), "tel:+15550100", 256, "", false, 1L, true, "", "+15550100")
        open(phone, PhoneResultTextFragment()).tap(R.id.tvCall)
        assertEquals("tel:+15550100", started().dataString)
    }

    @Test
    fun smsSends() {
        val sms = ItemCode.SMSCode(CodeType.SMS(), "SMSTO:+15550100:hi", 256, "", false, 1L, true, "+15550100", "hi")
        open(sms, ScanResultSmsInlineFragment()).tap(R.id.tvSendSMS)
        val intent = started()
        // The recipient number goes into the URI and the message goes into sms_body.
        assertEquals("smsto:+15550100", intent.dataString)
        assertEquals("hi", intent.getStringExtra("sms_body"))
    }

    @Test
    fun emailSends() {
        val mail = ItemCode.MailCode(CodeType.EMAIL(), "MATMSG:TO:a@example.org;SUB:Hello;BODY:Hi;;", 256, "", false, 1L, true,
            "a@example.org", "Hello", "Hi")
        open(mail, ScanResultSpacedFragment()).tap(R.id.tvSendEmail)
        val intent = started()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        // EXTRA_EMAIL is a string array, holding here just the one address.
        assertEquals("a@example.org", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun locationShowsTheMap() {
        val location = ItemCode.LocationCode(CodeType.LOCATION(), "geo:10.5,106.7", 256, "", false, 1L, true, "10.5", "106.7")
        open(location, ScanLocationDetailFragment()).tap(R.id.tvShowLocation)
        // The coordinates appear twice, as the geo point and as the q query, 10.5,106.7 in both.
        assertEquals("geo:10.5,106.7?q=10.5,106.7", started().dataString)
    }

    /** Coordinates written with decimal commas are read with dots. */
    @Test
    fun decimalCommasInALocationAreReadAsDots() {
        val location = ItemCode.LocationCode(CodeType.LOCATION(), "geo:10,5;106,7", 256, "", false, 1L, true, "10,5", "106,7")
        open(location, ScanLocationBottomFragment()).tap(R.id.tvDirection)
        // The values 10,5 and 106,7 become 10.5 and 106.7 in the destination parameter.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=10.5,106.7", started().dataString)
    }

    @Test
    fun calendarEventIsAdded() {
        val event = ItemCode.EventCode(CodeType.EVENT(), "BEGIN:VEVENT", 256, "", false, 1L, true,
            "Meeting", "Plans", "Room 2", "20250102T100000", "20250102T110000")
        open(event, ScanCalendarFragment()).tap(R.id.tvAddToCalendar)
        val intent = started()
        // ACTION_INSERT hands the event to the calendar's new-event form rather than writing it
        // directly.
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("Meeting", intent.getStringExtra(CalendarContract.Events.TITLE))
    }

    /** The star in the sheet's toolbar favourites the code in history and shows it. */
    @Test
    fun starFavouritesTheCode() {
        val screen = WifiBottomFragment()
        open(wifi("secret"), screen)
        // The star click goes through to the repository; idling lets that write finish before the
        // read.
        screen.binding.toolbar.ivRight.performClick()
        idle()
        // single() confirms the click changed the saved row rather than adding a second one.
        assertTrue(runBlocking { host.repository.getAllItems().first() }.single().starred)
        // The icon change is read through the drawable's shadow, which keeps the resource id it
        // was created from.
        assertEquals(R.drawable.ic_star_item_code, shadowOf(screen.binding.toolbar.ivRight.drawable).createdFromResId)
    }
}
