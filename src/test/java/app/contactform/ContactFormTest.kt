/*
 * Fills the contact form in HistoryHostActivity and checks that the create button follows the
 * first-name and e-mail checks. It then waits for the saved ContactCode and compares its vCard
 * text with the picture decodeSavedPng reads back.
 */
package app.contactform

import app.history.idle
import app.history.show
import app.history.created
import app.history.decodeSavedPng
import android.view.View
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The contact form in the history test's host, which stands in for the main activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactFormTest {
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    @Test
    fun theContactFormRefusesABadEmailAndKeepsTheVCardInTheCreateHistory() {
        host.show(ContactCodeForm())
        val create = host.findViewById<View>(R.id.tvCreate)
        // With every field empty the form cannot create, and a first name alone is enough to
        // enable it.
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
        // The wait is bounded by 20 seconds of wall-clock time, idling the host until the code is
        // saved. Past the deadline created() stays empty and single() fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (host.created().isEmpty() && System.currentTimeMillis() < deadline) host.idle()

        val code = host.created().single() as ItemCode.ContactCode
        // Lines are joined by \n. N leaves the family part empty before its semicolon, since only
        // a first name was typed, and FN repeats that name.
        assertEquals("BEGIN:VCARD\nVERSION:3.0\nN:;Ann\nFN:Ann\nORG:Acme\nEMAIL:ann@example.com\nEND:VCARD", code.rawValue)
        assertEquals("ann@example.com", code.mail)
        assertEquals("Ann", code.firstName)
        assertEquals(code.rawValue, host.decodeSavedPng().text)
    }
}
