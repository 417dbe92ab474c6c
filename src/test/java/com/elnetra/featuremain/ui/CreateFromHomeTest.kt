/*
 * Runs create forms end to end from the launcher. Each test opens home, picks a kind from the
 * create menu through openCreateForm, fills the fields and taps create. It then reads back what
 * was kept with created() and the saved picture with decodeSavedPng. Native graphics mode makes
 * Robolectric draw real pixels, so the saved picture can be decoded. Saving and picture work
 * finish off the main thread, which is why the steps that wait on them poll with settleUntil
 * instead of calling settle once.
 */
package com.elnetra.featuremain.ui

import android.Manifest
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.barcode.create.GenerateFragment
import app.createcode.EmailCodeFragment
import app.galbelor.CreateResultFragment
import app.history.decodeSavedPng
import app.contactform.ContactCodeForm
import app.location.create.CreateLocationFragment
import app.wifi.select.CreateWifiFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.WifiParsedResult
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Forms of the kinds menu, reached from home's create button, through to the created code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateFromHomeTest {

    @Test
    fun anEan13RefusesABadCheckDigitThenOpensItsCreatedCode() {
        val main = startFromLauncher().get()
        val form = main.openCreateForm(FormatOfCode.EAN_13) as GenerateFragment
        val create = form.binding.tvCreate
        assertFalse(create.isEnabled)
        // Reads the solid colour that the button's background currently shows, through its current
        // state drawable, so the look before and after typing can be compared.
        val look = { (create.background.current as GradientDrawable).color!!.defaultColor }
        val disabled = look()

        // The last digit isn't the check digit of the twelve before it: no barcode, the form says so
        form.binding.edBarcodeCommon.setText("5901234123458")
        // Typed in, the button is enabled and looks so
        assertTrue(create.isEnabled)
        assertNotEquals(disabled, look())
        create.performClick()
        // The refusal toast only appears after work done off the main thread, so the test polls
        // for it.
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getString(R.string.error_format_create_barcode), ShadowToast.getTextOfLatestToast())
        // created() keeps only codes that were not scanned, and the refused attempt must have
        // saved none.
        assertTrue(main.created().isEmpty())

        // The twelve digits 590123412345 give 5+0+2+4+2+4=17 at odd places plus 3×(9+1+3+1+3+5)=66
        // at even places, a total of 83, so the EAN-13 check digit is 10-3=7. This number ends
        // correctly; the earlier one ending in 8 did not.
        form.binding.edBarcodeCommon.setText("5901234123457")
        // The button takes one tap a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        create.performClick()
        settleUntil { main.top() is CreateResultFragment }

        // single() also fails if the two taps saved two codes.
        val code = main.created().single() as ItemCode.BarCode
        assertEquals("5901234123457", code.rawValue)
        val read = main.decodeSavedPng(100)
        assertEquals(BarcodeFormat.EAN_13, read.barcodeFormat)
        assertEquals("5901234123457", read.text)
        // The created-code screen shows its picture, and its star keeps the code as a favourite
        val screen = main.top() as CreateResultFragment
        // Lets the result screen load its picture before the drawable is checked.
        settle()
        assertNotNull(screen.binding.ivCode.drawable)
        assertTrue(screen.binding.toolbar.ivRightTwo.isShown)
        screen.binding.toolbar.ivRightTwo.performClick()
        // The favourite flag is written in the background, so the store is polled until it shows.
        settleUntil { main.created().single().favorite }
        assertTrue(main.created().single().favorite)
    }

    @Test
    fun theLocationFormLocatesThenOpensItsCreatedCode() {
        // The coordinates go into the property named by
        // FusedLocationProviderClient.LOCATION_PROPERTY, and the finally block clears it so later
        // tests do not see them.
        System.setProperty(FusedLocationProviderClient.LOCATION_PROPERTY, "48.8584,2.2945")
        try {
            // The permission is granted before the activity starts, so tapping locate reads the
            // location instead of asking for permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val main = startFromLauncher().get()
            val form = main.openCreateForm(FormatOfCode.Location) as CreateLocationFragment
            val (create, locate) = form.binding.toolbar.run { ivRight to ivRightTwo }
            assertTrue(create.isShown && locate.isShown)
            // With the permission held, the device's last location fills the form
            locate.performClick()
            settle()
            assertEquals("48.8584", form.binding.edtLatLNG.text.toString())
            assertEquals("2.2945", form.binding.edtLongLNG.text.toString())

            create.performClick()
            settleUntil { main.top() is CreateResultFragment }
            // The kept raw value has six decimals, while the picture holds the coordinates as
            // typed; the test asserts both forms.
            assertEquals("geo:48.858400,2.294500", (main.created().single() as ItemCode.LocationCode).rawValue)
            assertEquals("geo:48.8584,2.2945", main.decodeSavedPng().text)
            // The loading overlay is gone with the form
            assertEquals(1, main.findViewById<ViewGroup>(android.R.id.content).childCount)
        } finally {
            System.clearProperty(FusedLocationProviderClient.LOCATION_PROPERTY)
        }
    }

    @Test
    fun theEmailFormOpensAndRefusesABadAddress() {
        val form = startFromLauncher().get().openCreateForm(FormatOfCode.EMAIL) as EmailCodeFragment
        val address = form.childBinding.detailText as TextInputEditText
        // An address with nothing after @ shows the error title and keeps create disabled until a
        // full address is typed.
        address.setText("ann@")
        assertTrue(form.childBinding.titleText.isShown)
        assertFalse(form.binding.tvCreate.isEnabled)
        address.setText("ann@example.org")
        assertFalse(form.childBinding.titleText.isShown)
        assertTrue(form.binding.tvCreate.isEnabled)
    }

    @Test
    fun aLocationThatIsNoNumberIsRefused() {
        val main = startFromLauncher().get()
        val form = main.openCreateForm(FormatOfCode.Location) as CreateLocationFragment
        // An empty latitude is not a number, so tapping the toolbar's create icon must set the
        // field's error and keep the form open.
        form.binding.edtLatLNG.setText("")
        form.binding.toolbar.ivRight.performClick()
        settle()
        // The field says so; no code is made from the coordinates it held before
        assertEquals(main.getString(R.string.invalid_latitude), form.binding.edtLatLNG.error)
        assertTrue(main.top() is CreateLocationFragment && main.created().isEmpty())
    }

    @Test
    fun separatorsTypedInTheWifiEmailAndContactFormsReadBackWhole() {
        /** [kind]'s form from home, filled by [fill], created with the button [create] gives: the created code read back. */
        fun <T : Fragment> made(kind: FormatOfCode, create: (T) -> View, fill: T.() -> Unit): ParsedResult {
            val main = startFromLauncher().get()
            @Suppress("UNCHECKED_CAST") val form = main.openCreateForm(kind) as T
            form.fill()
            create(form).performClick()
            settleUntil { main.top() is CreateResultFragment }
            return ResultParser.parseResult(main.decodeSavedPng())
        }
        // The semicolon in the SSID and the comma and colon in the password are separators in
        // WIFI: text, so they read back whole only if the encoder escapes them.
        val wifi = made<CreateWifiFragment>(FormatOfCode.Wifi, { it.binding.toolbar.ivRight }) {
            (childBinding.detailText as TextInputEditText).setText("Cafe;Bar")
            (childBinding.anchorText as TextInputEditText).setText("p,w:1")
        } as WifiParsedResult
        assertEquals("Cafe;Bar" to "p,w:1", wifi.ssid to wifi.password)
        // The subject and the body carry the same kinds of separators: a semicolon, a comma and a
        // colon.
        val mail = made<EmailCodeFragment>(FormatOfCode.EMAIL, { it.binding.tvCreate }) {
            (childBinding.detailText as TextInputEditText).setText("ann@example.org")
            (childBinding.footerText as TextInputEditText).setText("Lunch; Friday")
            (childBinding.anchor as TextInputEditText).setText("Hi, at 12:30")
        } as EmailAddressParsedResult
        assertEquals("Lunch; Friday" to "Hi, at 12:30", mail.subject to mail.body)
        val contact = made<ContactCodeForm>(FormatOfCode.Contact, { it.binding.tvCreate }) {
            childBinding.edFirstName.setText("Ann")
            // The newline must stay inside one address entry, and single() fails if it comes back
            // split into two.
            childBinding.edAddress.setText("12 Main St\nSpringfield")
        } as AddressBookParsedResult
        assertEquals("12 Main St\nSpringfield", contact.addresses.single())
    }
}
