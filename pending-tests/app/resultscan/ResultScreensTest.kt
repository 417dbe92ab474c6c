// Pending: goes to src/test/java/app/resultscan/ once BaseScreenFragment, the result bases
// (BaseResultScanFragment/2) and the screens below compile. It passed (9 tests) against them with
// only BaseScreenFragment's cast to BaseFeatureActivity and the bases' stack counts stubbed.
// open() fills BaseScreenFragment's @Inject fields from the graph because no injector does yet;
// drop those lines when the fragment injector exists.
package app.resultscan

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.contactresult.ContactResultDetails
import app.dialogs2.BaseScreenFragment
import app.phonecode.ui.PhoneResultTextFragment
import app.result.sms.ScanResultSmsInlineFragment
import app.scan.location.ScanLocationBottomFragment
import app.scan.location.ScanLocationDetailFragment
import app.scanresult.ScanCalendarFragment
import app.scanresult2.ScanResultSpacedFragment
import app.webresult.WebResultFragment
import app.wifi.result.WifiBottomFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import di.mainViewModelOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultScreensTest {
    private lateinit var activity: AppCompatActivity

    /** Saves [code] as a scan does and opens [screen] on it; returns the screen's root. */
    private fun open(code: ItemCode, screen: BaseScreenFragment): View {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val singleton = (activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        screen.routerLazy = dagger.Lazy { singleton.appExecutorsProvider.get() }
        screen.screenStateLazy = dagger.Lazy { singleton.screenStateProvider.get() }
        screen.viewModelLazy = dagger.Lazy { singleton.appPreferencesProvider.get() }
        screen.navigatorLazy = dagger.Lazy { singleton.adsManagerProvider.get() }
        screen.presenterLazy = dagger.Lazy { singleton.analyticsProvider.get() }
        screen.uiStateLazy = dagger.Lazy { singleton.remoteConfigProvider.get() }
        screen.featureConfigLazy = dagger.Lazy { singleton.networkMonitorProvider.get() }
        screen.initializerLazy = dagger.Lazy { singleton.appInitializerProvider.get() }
        runBlocking { mainViewModelOf(activity).saveItemCode(code) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.requireView()
    }

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    private fun clipboard(): String =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun webLinkOpens() {
        val url = ItemCode.UrlCode(CodeType.URL(), "https://example.org", 256, "", false, 1L, true, "", "https://example.org")
        open(url, WebResultFragment()).tap(R.id.tvOpenWeb)
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.org", intent.dataString)
    }

    @Test
    fun wifiSheetCopiesThePassword() {
        val wifi = ItemCode.WifiCode(CodeType.WIFI(), "WIFI:S:home;T:WPA;P:secret;;", 256, "", false, 1L, true, "home", "secret", 2)
        open(wifi, WifiBottomFragment()).tap(R.id.tvCopyPassword)
        assertEquals("secret", clipboard())
    }

    @Test
    fun contactCalls() {
        val contact = ItemCode.ContactCode(CodeType.CONTACT(), "BEGIN:VCARD", 256, "", false, 1L, true,
            "Ann", "Lee", "+15550100", "1 Main St", "ann@example.org", "Acme", "https://acme.example", "CEO", "")
        open(contact, ContactResultDetails()).tap(R.id.tvCall)
        val intent = started()
        assertEquals(Intent.ACTION_DIAL, intent.action)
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
        assertEquals("a@example.org", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Hello", intent.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun locationShowsTheMap() {
        val location = ItemCode.LocationCode(CodeType.LOCATION(), "geo:10.5,106.7", 256, "", false, 1L, true, "10.5", "106.7")
        open(location, ScanLocationDetailFragment()).tap(R.id.tvShowLocation)
        assertEquals("geo:10.5,106.7?q=10.5,106.7", started().dataString)
    }

    @Test
    fun calendarEventIsAdded() {
        val event = ItemCode.EventCode(CodeType.EVENT(), "BEGIN:VEVENT", 256, "", false, 1L, true,
            "Meeting", "Plans", "Room 2", "20250102T100000", "20250102T110000")
        open(event, ScanCalendarFragment()).tap(R.id.tvAddToCalendar)
        val intent = started()
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("Meeting", intent.getStringExtra(CalendarContract.Events.TITLE))
    }

    /** Coordinates written with decimal commas are read with dots. */
    @Test
    fun decimalCommasInALocationAreReadAsDots() {
        val location = ItemCode.LocationCode(CodeType.LOCATION(), "geo:10,5;106,7", 256, "", false, 1L, true, "10,5", "106,7")
        open(location, ScanLocationBottomFragment()).tap(R.id.tvDirection)
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=10.5,106.7", started().dataString)
    }
}
