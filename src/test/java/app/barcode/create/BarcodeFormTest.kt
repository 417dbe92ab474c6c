package app.barcode.create

import app.history.idle
import app.history.idleUntil
import app.history.created
import app.history.decodeSavedPng
import android.os.Looper
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BarcodeFormat
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The barcode form in the history test's host, which stands in for the main activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeFormTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    @Test
    fun theEan13FormRefusesABadCheckDigitAndMakesADecodableBarcode() {
        val form = GenerateFragment.newInstance(CodeType.EAN_13().id)
        host.supportFragmentManager.beginTransaction().replace(host.binding.root.id, form).commitNow()
        host.idle()
        val create = form.binding.tvCreate
        assertFalse(create.isEnabled)

        // The last digit isn't the check digit of the twelve before it: no barcode, the form says so
        form.binding.edBarcodeCommon.setText("5901234123458")
        assertTrue(create.isEnabled)
        create.performClick()
        host.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(host.getString(R.string.error_format_create_barcode), ShadowToast.getTextOfLatestToast())
        assertTrue(host.created().isEmpty())

        form.binding.edBarcodeCommon.setText("5901234123457")
        // The button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        create.performClick()
        host.idleUntil { host.created().isNotEmpty() }

        val code = host.created().single() as ItemCode.BarCode
        assertEquals("5901234123457", code.rawValue)
        val read = host.decodeSavedPng(100)
        assertEquals(BarcodeFormat.EAN_13, read.barcodeFormat)
        assertEquals("5901234123457", read.text)
    }
}
