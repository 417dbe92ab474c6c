/*
 * Drives the create forms inside HistoryHostActivity. Each test shows a form with show, fills its
 * fields, watches the create control enable and disable, clicks it, then idles until the host's
 * created() list holds the new ItemCode. The saved code's fields are checked, and decodeSavedPng
 * reads the stored picture back so its text can be compared with the raw value. Some tests also
 * read the events the host records, such as OpenCodeEvent from the kinds menu and ScanResultEvent
 * after creating. The host's database is closed after every test.
 */
package app.base

import app.history.idle
import app.history.idleUntil
import app.history.show
import app.history.created
import app.history.decodeSavedPng
import android.provider.MediaStore
import app.dialogs.SaveSuccessDialog
import app.galbelor.ResultGenerateFragment
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryHostActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import app.wifi.select.CreateWifiFragment
import app.phonecode.PhoneCodeFragment
import app.ui.TextCodeFragment
import app.ui.EditFragment
import ui.create.facebook.FacebookUrlFragment
import feature.code.create.CreateUrlFragment
import featuremain.work.ScanResultEvent
import app.dialogs2.ScreenType
import kotlinx.coroutines.flow.first
import mainscreen.OpenCodeEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The create screens in the history test's host, which stands in for the main activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateCodeTest {
    /**
     * JUnit builds a fresh instance per test, so each test gets its own host, driven through setup
     * to the resumed state.
     */
    private val host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()

    @After
    fun close() = host.database.close()

    @Test
    fun theKindsMenuOpensTheUrlFormWhoseCodeIsKeptInTheCreateHistory() {
        host.show(CreateQrFragment())
        val menu = host.findViewById<RecyclerView>(R.id.rcvQRCode)
        // The RecyclerView is measured and laid out by hand at 1080 by 6000 so it binds enough
        // rows to include the URL kind. Without a layout it would have no children to search.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 6000)
        // The QR section's title, then its kinds, three to a row: URL first
        val url = host.getString(R.string.tv_url)
        // Rows are matched on the text of tvCodeName against the localized URL label. Title rows
        // lack that view, hence the nullable lookup, and first() throws if no row matches.
        val urlRow = (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { row -> row.findViewById<android.widget.TextView?>(R.id.tvCodeName)?.text?.toString() == url }
        urlRow.performClick()
        host.idle()
        // single() demands exactly one OpenCodeEvent from the click, carrying the URL kind's id.
        val open = host.events.filterIsInstance<OpenCodeEvent>().single()
        assertEquals(CodeType.URL().id, open.codeTypeId)

        // The main activity answers this event with the URL form
        val form = CreateUrlFragment()
        host.show(form)
        val create = host.findViewById<View>(R.id.tvCreate)
        assertFalse(create.isEnabled)
        // look is a lambda, so each call reads the background's current state drawable afresh and
        // takes the default colour of its GradientDrawable fill.
        val look = { (create.background.current as GradientDrawable).color!!.defaultColor }
        val disabled = look()
        host.findViewById<TextInputEditText>(R.id.edName).setText("Shop")
        host.findViewById<TextInputEditText>(R.id.edUrl).setText("www.example.com")
        assertTrue(create.isEnabled)
        // Enabled, it looks so
        assertNotEquals(disabled, look())
        create.performClick()
        // Waits for both the saved code and the ScanResultEvent, as the later checks read each.
        host.idleUntil { host.created().isNotEmpty() && host.events.any { it is ScanResultEvent } }

        val code = host.created().single() as ItemCode.UrlCode
        assertEquals("http://www.example.com", code.rawValue)
        // The form's name field is kept with it
        assertEquals("Shop", code.url)
        assertEquals("http://www.example.com", host.decodeSavedPng().text)
        assertEquals(ScreenType.RESULT_CREATE, host.events.filterIsInstance<ScanResultEvent>().single().type)
    }

    @Test
    fun thePhoneFormRefusesABlankNumberAndMakesATelCodeKeptInTheCreateHistory() {
        host.show(PhoneCodeFragment())
        val create = host.findViewById<View>(R.id.tvCreate)
        host.findViewById<TextInputEditText>(R.id.edName).setText("Ann")
        // A number made only of spaces counts as blank and keeps the button disabled.
        host.findViewById<TextInputEditText>(R.id.edPhoneNumber).setText("   ")
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edPhoneNumber).setText("5551234")
        assertTrue(create.isEnabled)
        create.performClick()
        host.idleUntil { host.created().isNotEmpty() }

        val code = host.created().single() as ItemCode.PhoneCode
        // The saved raw value puts TEL: in front of the typed number, and the name field fills
        // name.
        assertEquals("TEL:5551234", code.rawValue)
        assertEquals("Ann", code.name)
        assertEquals("TEL:5551234", host.decodeSavedPng().text)
    }

    @Test
    fun theWifiFormRefusesAnEmptyPasswordAndMakesTheNetworksCode() {
        val form = CreateWifiFragment()
        host.show(form)
        // The toolbar's create icon follows the form's check: both the name and the password
        val create = form.binding.toolbar.ivRight
        // The create control here is the toolbar's right icon, which must be shown on this form.
        assertTrue(create.isShown)
        host.findViewById<TextInputEditText>(R.id.edSSID).setText("Home")
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edPassword).setText("   ")
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edPassword).setText("pw1")
        assertTrue(create.isEnabled)
        create.performClick()
        host.idleUntil { host.created().isNotEmpty() }

        val code = host.created().single() as ItemCode.WifiCode
        // No security type is set on the form, yet the payload carries T:WPA, and the typed name
        // and password fill S: and P:.
        assertEquals("WIFI:S:Home;T:WPA;P:pw1;;", code.rawValue)
        assertEquals("WIFI:S:Home;T:WPA;P:pw1;;", host.decodeSavedPng().text)
    }

    @Test
    fun theCreatedCodeScreenSavesTheCodeAsAPngInThePictures() {
        // A code made through the URL form, then its screen as the main activity opens it
        host.show(CreateUrlFragment())
        host.findViewById<TextInputEditText>(R.id.edUrl).setText("https://example.org/menu")
        host.findViewById<View>(R.id.tvCreate).performClick()
        host.idleUntil { host.created().isNotEmpty() && host.events.any { it is ScanResultEvent } }
        // The result screen is shown only after both the code and the event exist.
        val screen = ResultGenerateFragment.newInstance(true)
        host.show(screen)

        // Robolectric's shadow resolver records each insert and update, so single() checks that
        // there is exactly one of each.
        val resolver = shadowOf(host.contentResolver)
        screen.binding.tvDownload.performClick()
        host.idle()

        // The saved dialog, and the picture under Pictures/<app name>, published once written
        assertTrue(screen.childFragmentManager.fragments.any { it is SaveSuccessDialog })
        val insert = resolver.insertStatements.single()
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertEquals("Pictures/" + host.getString(R.string.app_name), insert.contentValues.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        // The entry is published once the picture is written
        val publish = resolver.updateStatements.single()
        assertEquals(false, publish.contentValues.getAsBoolean(MediaStore.Images.Media.IS_PENDING))
        // The update's URI must lie under the external images collection.
        assertTrue(publish.uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        // The picture saved is the code's: the image the form made holds its URL
        assertEquals("https://example.org/menu", host.decodeSavedPng().text)
    }

    @Test
    fun theTextFormMakesTheTextsCodeKeptInTheCreateHistory() {
        host.show(TextCodeFragment())
        val create = host.findViewById<View>(R.id.tvCreate)
        // Text made only of spaces is refused, like the blank phone number.
        host.findViewById<TextInputEditText>(R.id.edText).setText("  ")
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edText).setText("Hello there")
        assertTrue(create.isEnabled)
        create.performClick()
        host.idleUntil { host.created().isNotEmpty() }

        val code = host.created().single() as ItemCode.TextCode
        // Plain text is stored as typed, with no prefix.
        assertEquals("Hello there", code.rawValue)
        assertEquals("Hello there", host.decodeSavedPng().text)
    }

    @Test
    fun theSmsFormRefusesWhatIsNoPhoneNumber() {
        host.show(EditFragment())
        val create = host.findViewById<View>(R.id.tvCreate)
        val error = host.findViewById<View>(R.id.tv_phone_error)
        // Words are refused and the error line is shown, while spaces and a leading plus are
        // accepted in a number.
        host.findViewById<TextInputEditText>(R.id.edPhoneNumber).setText("call me")
        assertEquals(View.VISIBLE, error.visibility)
        assertFalse(create.isEnabled)
        host.findViewById<TextInputEditText>(R.id.edPhoneNumber).setText("+1 555 1234")
        assertEquals(View.GONE, error.visibility)
        // There is no click here, because the test covers only the check.
        assertTrue(create.isEnabled)
    }

    @Test
    fun theFacebookFormDropsSpacesAsTheyAreTyped() {
        host.show(FacebookUrlFragment())
        val field = host.findViewById<TextInputEditText>(R.id.edFacebookUrl)
        val create = host.findViewById<View>(R.id.tvCreate)
        assertFalse(create.isEnabled)
        // The field rewrites itself as text is typed, so reading it back shows the spaces gone.
        field.setText("facebook.com/ my page")
        assertEquals("facebook.com/mypage", field.text.toString())
        assertTrue(create.isEnabled)
        create.performClick()
        host.idleUntil { host.created().isNotEmpty() }

        val code = host.created().single() as ItemCode.UrlCode
        assertEquals("facebook.com/mypage", code.rawValue)
        assertEquals("facebook.com/mypage", host.decodeSavedPng().text)
    }
}
