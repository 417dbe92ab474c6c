package app.contactform

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** The contact form in the history test's host, which stands in for the main activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactFormTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
    }

    private fun show(fragment: Fragment) {
        host.supportFragmentManager.beginTransaction().replace(host.binding.root.id, fragment).commitNow()
        idle()
    }

    private fun created(): List<ItemCode> = runBlocking { host.repository.getAllItems().first() }.filter { !it.scanCode }

    private fun decodeSavedPng(): String {
        val bitmap = host.openFileInput("qr_scan_create_code.png").use { BitmapFactory.decodeStream(it) }
        val frame = 40
        val width = bitmap.width + 2 * frame
        val height = bitmap.height + 2 * frame
        val pixels = IntArray(width * height) { Color.WHITE }
        bitmap.getPixels(pixels, frame * width + frame, width, 0, 0, bitmap.width, bitmap.height)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text
    }

    @Test
    fun theContactFormRefusesABadEmailAndKeepsTheVCardInTheCreateHistory() {
        show(ContactCodeForm())
        val create = host.findViewById<View>(R.id.tvCreate)
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edFirstName).setText("Ann")
        assertTrue(create.isEnabled)
        // A malformed e-mail shows its error line and holds the create button back
        host.findViewById<TextInputEditText>(R.id.edEmail).setText("ann@")
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.tv_email_error).visibility)
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edEmail).setText("ann@example.com")
        assertTrue(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edCompany).setText("Acme")
        create.performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (created().isEmpty() && System.currentTimeMillis() < deadline) idle()

        val code = created().single() as ItemCode.ContactCode
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:;Ann\nFN:Ann\nORG:Acme\nEMAIL:ann@example.com\nEND:VCARD", code.rawValue)
        assertEquals("ann@example.com", code.mail)
        assertEquals(code.rawValue, decodeSavedPng())
    }
}
