/*
 * Calls the ExternalIntents helpers with ItemCode values built by hand and checks the Intent each
 * one started, read from Robolectric's record of started activities. The last test checks the text
 * ItemCode.getCountryText returns.
 */
package app.barcode

import android.content.Intent
import android.provider.CalendarContract
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ExternalIntentsTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call takes the oldest recorded start off the queue, so successive calls see the starts
     * in order.
     */
    private fun nextIntent(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun smsCodeOpensAMessageToItsNumberWithItsBody() {
        val code = ItemCode.SMSCode(CodeType.SMS(), "SMSTO:+4912345:hi", 0, "", false, 0L, true, "+4912345", "hi")

        ExternalIntents.sendSmsCode(app, code)

        val intent = nextIntent()
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("smsto:+4912345", intent.dataString)
        assertEquals("hi", intent.getStringExtra("sms_body"))
    }

    @Test
    fun textThatIsNoAddressIsSearchedForAndAnAddressIsOpened() {
        ExternalIntents.openUrlOrSearch(app, "example.com")
        assertEquals("http://example.com", nextIntent().dataString)

        ExternalIntents.openUrlOrSearch(app, "red shoes")
        assertEquals("https://www.google.com/search?q=red%20shoes", nextIntent().dataString)
    }

    @Test
    fun calendarEventStartsAtItsUtcTime() {
        // The trailing Z marks the start as UTC, and the begin-time extra is checked as that
        // instant in epoch milliseconds. The empty end leaves the end-time extra out.
        val event = ItemCode.EventCode(
            CodeType.EVENT(), "BEGIN:VEVENT", 0, "", false, 0L, true,
            "Meeting", "", "Room 1", "20240131T093000Z", "",
        )

        ExternalIntents.openEventCalender(app, event)

        val intent = nextIntent()
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals("Meeting", intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(1706693400000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(false, intent.hasExtra(CalendarContract.EXTRA_EVENT_END_TIME))
    }

    @Test
    fun productCodeNamesTheCountryOfItsGs1Prefix() {
        val code = ItemCode.ProductCode(CodeType.PRODUCT(), "5901234123457", 32, "", false, 0L, true, "5901234123457")

        assertEquals("5901234123457, Poland", ItemCode.getCountryText(app, code, true))
    }
}
