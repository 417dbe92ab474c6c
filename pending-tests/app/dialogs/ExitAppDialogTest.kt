package app.dialogs

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The exit dialog as the camera screen shows it: "exit" closes the app, "stay" only the dialog.
 * Pending: moves to src/test/java with AdsUiCallback (it names the held text forms); passed in the build with the main-activity cluster (and an empty BaseMainActivity.onGuideFinished).
 */
@RunWith(RobolectricTestRunner::class)
class ExitAppDialogTest {
    private lateinit var activity: AppCompatActivity

    private fun show(): ExitAppDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val dialog = ExitAppDialog()
        dialog.show(activity.supportFragmentManager, "exit")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun exitClosesTheApp() {
        val dialog = show()
        dialog.binding.tvExit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stayClosesOnlyTheDialog() {
        val dialog = show()
        dialog.binding.layout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertFalse(activity.isFinishing)
    }
}
