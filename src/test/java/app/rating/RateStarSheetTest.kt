/*
 * Each test hosts the rating sheet in a plain AppCompatActivity and gives it a listener that only
 * sets storeOpened. It then sets a star count, taps the action button and reads the outcome from
 * the sheet's views, the app's preferences and the latest toast. The network state is set after
 * the sheet is shown, so the sheet can only see it when the button is tapped.
 */
package app.rating

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.preferences.AppPreferences
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.R
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The rating sheet as the main activity shows it for UiEvent.RateApp: a low rating thanks in the app,
 * a high one leads on to the store when online and only says so offline.
 */
@RunWith(RobolectricTestRunner::class)
class RateStarSheetTest {
    private lateinit var activity: AppCompatActivity
    /**
     * Set only by the sheet's listener; JUnit builds a new test instance per test, so it starts
     * false each time.
     */
    private var storeOpened = false

    private fun show(): RateStarSheet {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        // The theme is set between get and setup so it is in place before onCreate inflates any
        // views.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val sheet = RateStarSheet()
        sheet.listener = { storeOpened = true }
        sheet.show(activity.supportFragmentManager, "")
        // Idling runs the show transaction, so the sheet's binding exists before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    private fun preferences(): AppPreferences =
        ((activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl).appPreferencesProvider.get()

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Gives the active network the internet capability, or none. */
    private fun network(online: Boolean) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Capabilities without NET_CAPABILITY_INTERNET make the active network count as offline
        // rather than absent.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun aLowRatingThanksInTheAppAndMarksTheAppRated() {
        val sheet = show()
        assertTrue(BaseApp.isRatingShown)
        // With no stars set yet, the action button starts out disabled.
        assertFalse(sheet.binding.actionButton.isEnabled)
        sheet.binding.ratingBar.setRating(2f, true)
        tap(sheet.binding.actionButton)
        assertEquals(activity.getString(R.string.rating_thank_you_for_your_feedback), sheet.binding.priceView.text.toString())
        assertEquals(View.GONE, sheet.binding.ratingBar.visibility)
        assertTrue(preferences().isRated())
        assertFalse(storeOpened)
        // The same button is tapped a second time; this tap dismisses the sheet.
        tap(sheet.binding.actionButton)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aHighRatingLeadsOnToTheStoreWhenOnline() {
        val sheet = show()
        network(online = true)
        sheet.binding.ratingBar.setRating(5f, true)
        tap(sheet.binding.actionButton)
        assertTrue(storeOpened)
        assertTrue(preferences().isRated())
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aHighRatingOfflineOnlySaysSoAndCloses() {
        val sheet = show()
        network(online = false)
        sheet.binding.ratingBar.setRating(4f, true)
        tap(sheet.binding.actionButton)
        assertFalse(storeOpened)
        // Offline, a high rating is not recorded as rated, unlike the online and low-rating cases.
        assertFalse(preferences().isRated())
        assertFalse(sheet.isAdded)
        // The toast carries a custom view, so its text is read from that view's toast_text field.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text)
        assertEquals(activity.getString(R.string.require_turn_on_network_title), toast.text.toString())
    }
}
