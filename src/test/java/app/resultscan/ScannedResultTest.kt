/*
 * Drives the main activity end to end under Robolectric. Each test has cameraSees supply a code's
 * content, starts the app from its launcher intent, and waits with settleUntil until the expected
 * result fragment is on top. The camera permission is granted before every test, and
 * cameraSees(null) resets the camera after it. The assertions read the result fragments' bindings,
 * the intents queued on the activity's shadow, and the items saved in the view model's repository.
 */
package app.resultscan

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.elnetra.featuremain.ui.MainActivity
import android.widget.TextView
import app.contactresult.ContactResultDetails
import app.phonecode.ui.PhoneResultFragment
import app.webresult.WebResultFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.settleUntil
import com.elnetra.featuremain.ui.startFromLauncher
import com.elnetra.featuremain.ui.top
import com.elnetra.featuremain.ui.app
import com.elnetra.featuremain.ui.cameraSees
import app.history.decodeSavedPng
import com.google.zxing.BarcodeFormat
import org.junit.After
import org.junit.Before
import android.Manifest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The full-screen result of a code shown to the camera, from the launcher through the main activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannedResultTest {
    /**
     * The grant is made on the shadow application, so the camera permission check passes for every
     * activity started afterwards.
     */
    @Before
    fun allowCamera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

    @After
    fun noFrames() = cameraSees(null)

    /** From the launcher, the stand-in camera shows the code of [content]: the main activity and the result screen it opens. */
    private inline fun <reified T : Fragment> scanned(content: String): Pair<MainActivity, T> {
        // The content is set before startFromLauncher, so it is already in place when the main
        // activity starts.
        cameraSees(content)
        val main = startFromLauncher().get()
        // settleUntil runs the main looper until the predicate holds. The is-check needs the
        // reified T, which is why this helper is inline.
        settleUntil { main.top() is T }
        return main to main.top() as T
    }

    @Test
    fun aScannedCodeIsSavedAndItsResultShowsItsPictureAndItsStarFavouritesIt() {
        val (main, screen) = scanned<WebResultFragment>("https://example.org/menu")
        // The code picture arrives after the screen opens, so the test waits for a drawable before
        // asserting on it.
        settleUntil { screen.binding.itemCode.codeImage.drawable != null }
        assertNotNull(screen.binding.itemCode.codeImage.drawable)

        val toolbar = screen.binding.toolbar
        // isShown also requires every ancestor to be visible, so all three icons must really be on
        // screen, not just present.
        assertTrue(listOf(toolbar.ivRight, toolbar.ivRightTwo, toolbar.ivRightThree).all { it.isShown })
        toolbar.ivRight.performClick()
        // createdFromResId names the resource the icon's drawable came from, so the switch to the
        // filled star is seen by its resource id.
        settleUntil { shadowOf(toolbar.ivRight.drawable).createdFromResId == R.drawable.ic_star_item_code }
        assertEquals(R.drawable.ic_star_item_code, shadowOf(toolbar.ivRight.drawable).createdFromResId)
        // The code was saved on its scan; the star marks it favourite
        val saved = runBlocking { main.viewModel.itemCodeRepository.getAllItems().first() }.single()
        assertEquals("https://example.org/menu", saved.rawValue)
        assertTrue(saved.favorite)
    }

    /** The vCard's "N:last;first" is shown and shared whole, its empty rows left out. */
    @Test
    fun aContactsNameIsShownAndSharedWhole() {
        val (main, screen) = scanned<ContactResultDetails>("BEGIN:VCARD\nVERSION:3.0\nN:Okafor;Chidi\nTEL:+15550100\nEND:VCARD")
        assertEquals("Chidi Okafor", screen.requireView().findViewById<TextView>(R.id.tvContent1).text.toString())
        // The rows are laid out without the blank ones
        val rows = screen.childBinding.resultLayout
        // The heights of the visible rows must add up to the layout's height less its top and
        // bottom padding, so no hidden row leaves a gap.
        val shown = (0 until rows.childCount).map(rows::getChildAt).filter { it.visibility == View.VISIBLE }
        assertEquals(rows.height - rows.paddingTop - rows.paddingBottom, shown.sumOf { it.height })

        screen.binding.toolbar.ivRightTwo.performClick()
        // The share starts a chooser whose EXTRA_INTENT holds the actual send intent.
        // nextStartedActivity takes it off the shadow's queue.
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared vCard's N row has an empty last-name part followed by the joined display
        // name.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("N:;Chidi Okafor\n"))
    }

    @Test
    fun aPhoneResultsShareIconSharesTheNumber() {
        val (main, screen) = scanned<PhoneResultFragment>("tel:+15550123")
        screen.binding.toolbar.ivRightTwo.performClick()
        val chooser = shadowOf(main).nextStartedActivity
        // There are two layers: the chooser wraps an ACTION_SEND whose text is the bare number,
        // without the tel: prefix.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("+15550123", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anItfBarcodesPictureIsAnItfBarcode() {
        // The second argument gives the format the code is presented in. The content has an even
        // count of digits, as ITF encodes digits in pairs.
        cameraSees("00012345678905", BarcodeFormat.ITF)
        val main = startFromLauncher().get()
        // The wait ends once decodeSavedPng(100) returns without throwing, that is, once a saved
        // picture exists and decodes.
        settleUntil { runCatching { main.decodeSavedPng(100) }.isSuccess }
        assertEquals(BarcodeFormat.ITF, main.decodeSavedPng(100).barcodeFormat)
    }
}
