package app.dialogs

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialogs2.BaseSizedDialogFragment
import dagger.hilt.internal.GeneratedComponentManager
import di.SingletonComponentImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The exit dialog as the camera screen shows it: "exit" closes the app, "stay" only the dialog.
 * Pending: moves to src/test/java once AdsUiCallback and KeyDispatcher compile; passed with their exit-dialog kinds alone.
 */
@RunWith(RobolectricTestRunner::class)
class ExitAppDialogTest {
    private lateinit var activity: AppCompatActivity

    private fun show(): ExitAppDialog {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        val singleton = (activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
        // The graph's singletons into the dialog's injected fields, as its injector would.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is BaseSizedDialogFragment) {
                    f.appPreferences = singleton.appPreferencesProvider.get()
                    f.remoteConfigRepository = singleton.remoteConfigProvider.get()
                    f.appExecutorsLazy = dagger.Lazy { singleton.appExecutorsProvider.get() }
                }
                if (f is ExitAppDialog) f.adsManager = singleton.adsManagerProvider.get()
            }
        }, false)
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
