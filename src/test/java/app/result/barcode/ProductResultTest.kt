/*
 * Opens the product barcode sheet on a HistoryHostActivity after saving an EAN-13 product code
 * through the host's view model, then drives the sheet's guide dialog, its hide toggle and its two
 * search buttons. The host's database is closed after the test. Each tap idles the main looper in
 * several passes with short sleeps, so work posted from background threads lands before the
 * assertions.
 */
package app.result.barcode

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialogs.ResultGuideDialog
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The product barcode's result sheet, opened on a scanned EAN-13 as the scan leaves it. */
@RunWith(RobolectricTestRunner::class)
class ProductResultTest {
    /**
     * The host is built when the test instance is constructed, so each test gets its own host.
     */
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    /**
     * Ten looper passes with 20 ms pauses between them let results from IO work reach the main
     * thread.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun aProductShowsItsNumberHidesItsBarcodeAndIsSearchedOnAmazonAndEbay() {
        val product = ItemCode.ProductCode(CodeType.PRODUCT(), "4006381333931", 32, "", false, 1L, true, "4006381333931")
        // runBlocking waits for the save, so the code is stored before the sheet is added.
        runBlocking { host.viewModel.saveItemCode(product) }
        val sheet = HideBarcodeBottomFragment()
        // commitNow creates the sheet's view at once; idling afterwards lets its data and guide
        // dialog arrive.
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, sheet).commitNow()
        idle()
        val root = sheet.requireView()
        assertEquals("4006381333931", root.findViewById<TextView>(R.id.tvIdCode).text.toString())

        // The product guide shows once; its button closes it
        val guide = sheet.childFragmentManager.findFragmentByTag(ResultGuideDialog::class.java.simpleName) as ResultGuideDialog
        guide.requireView().tap(R.id.tvAllow)
        assertFalse(guide.isAdded)

        // The code row's toggle hides the barcode image and offers to show it again
        root.tap(R.id.btnHide)
        assertEquals(host.getString(R.string.tv_show_barcode), root.findViewById<TextView>(R.id.tvHide).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.ivCode).visibility)

        root.tap(R.id.tvSearchAmazon)
        // nextStartedActivity removes the intent it returns, so the second search reads the next
        // intent in line.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The raw digits become the search query unchanged.
        assertEquals("https://www.amazon.com/s?k=4006381333931", intent.dataString)
        root.tap(R.id.tvSearchEbay)
        assertEquals("https://www.ebay.com/sch/i.html?_nkw=4006381333931", shadowOf(host).nextStartedActivity.dataString)
    }
}
