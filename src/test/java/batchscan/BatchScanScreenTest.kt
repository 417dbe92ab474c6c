package batchscan

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs2.ScreenType
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemHistoryCodeBinding
import featuremain.work.AddItemCoroutine
import featuremain.work.ScanResultEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The batch scan's list in the history test's host, which stands in for the main activity. */
@RunWith(RobolectricTestRunner::class)
class BatchScanScreenTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun theScannedCodesAreListedSelectedAndShared() {
        // Two codes scanned in a row, as the camera screen collects them in batch mode
        host.viewModel.appPreferences.vibrateEnabled = false
        runBlocking {
            AddItemCoroutine(host, host.viewModel, ItemCode.UrlCode(CodeType.URL(), "https://example.org", 256, "", false, 1_000L, true, "", "https://example.org")).run()
            AddItemCoroutine(host, host.viewModel, ItemCode.TextCode(CodeType.TEXT(), "hello", 256, "", false, 2_000L, true, "hello")).run()
        }
        val screen = BatchScanDoneFragment()
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, screen).commitNow()
        idle()

        val list = screen.binding.rcvBatchScan
        val shown = rows(list).map { ItemHistoryCodeBinding.bind(it).tvContent.text.toString() }
        assertEquals(setOf("https://example.org", "hello"), shown.toSet())
        assertEquals(host.getString(R.string.format_batch_scan_title, 2), screen.binding.toolbar.tvTitle.text.toString())

        // A long press selects the code: the count of the selection, and delete offered
        rows(list)[0].performLongClick()
        idle()
        assertEquals(host.getString(R.string.format_batch_scan_title_plural, 1), screen.binding.toolbar.tvTitle.text.toString())
        assertEquals(View.VISIBLE, screen.binding.tvDelete.visibility)

        // Out of select mode, share sends every listed code's content, one a line
        screen.binding.toolbar.ivLeft.performClick()
        idle()
        assertEquals(host.getString(R.string.format_batch_scan_title, 2), screen.binding.toolbar.tvTitle.text.toString())
        screen.binding.toolbar.ivRight.performClick()
        val chooser = shadowOf(host).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(shown.joinToString("\n"), send.getStringExtra(Intent.EXTRA_TEXT))

        // A tap opens the code: it becomes the current code and its result is asked for
        rows(list)[1].performClick()
        idle()
        assertEquals(shown[1], host.viewModel.getCurrentItemCode().rawValue)
        assertEquals(ScreenType.BATCH_SCAN, host.events.filterIsInstance<ScanResultEvent>().single().type)
    }
}
