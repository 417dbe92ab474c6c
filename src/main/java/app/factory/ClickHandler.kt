/*
 * Performs one of many unrelated actions on an untyped target, chosen by an integer case id; each
 * branch casts target to the type it needs. The when on caseId runs again on every invoke call, so
 * one instance can be reused and repeats its action each time. If target has the wrong runtime
 * type, the cast throws ClassCastException before that branch does anything else. Branches that
 * only act return Unit; the rest return what they build or look up, such as a system service, an
 * inflater or an iterator.
 */
package app.factory

import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.startup2.AppInitializer
import app.dialogs.GuideDialog
import app.vibrate.VibrateHelper as HapticController
import app.inflate.BackgroundInflater
import app.inflate.CompatLayoutInflater
import com.elnetra.featuremain.R
import app.result.ScreenViewModel
import app.ui.TwitterInputFragment
import app.wifi.select.CreateWifiFragment
import app.wifi.select.SelectedWifiDialog
import com.elnetra.featurefirst.intro.IntroPageOneFragment
import com.elnetra.featurefirst.intro.IntroPageThreeFragment
import com.elnetra.featurefirst.intro.IntroPageTwoFragment
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.introv3.IntroV3Page1Fragment
import com.elnetra.featuremain.ui.BaseMainActivity
import com.elnetra.featuremain.ui.MainActivity
import ui.create.instagram.InstagramUrlFragment

/** Runs one of several actions on [target]; [caseId] selects which action runs. */
class ClickHandler(@JvmField val target: Any?, @JvmField val caseId: Int) : () -> Any? {
    /**
     * The unchecked cast is for the Array<Any?> case. caseId 14 to 16 and 19 to 28 pick a fixed action; any
     * other value, negative included, runs the IntroV3 page advance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        14 -> {
            val fragment = target as InstagramUrlFragment
            val context = fragment.requireContext()
            val userName = fragment.childBinding.inputField.text.toString()
            val appUri = Uri.parse("http://instagram.com/_u/$userName")
            val webUri = Uri.parse("http://instagram.com/$userName")
            // Open the Instagram app if installed, otherwise fall back to the browser.
            val intent = Intent(Intent.ACTION_VIEW, appUri)
            // With the package pinned, resolveActivity returns null unless that app is installed
            // and handles the URI, and that null is what selects the browser fallback.
            intent.setPackage("com.instagram.android")
            // Each startActivity runs only after resolveActivity finds a handler, so a missing
            // handler ends in the toast rather than ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW, webUri)
                if (webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_not_app_instagram), Toast.LENGTH_SHORT).show()
                }
            }
            Unit
        }

        // Returns an iterator instead of running an action; any reference-type array passes this
        // cast, but a primitive array throws.
        15 -> (target as Array<Any?>).iterator()
        16 -> {
            val fragment = target as TwitterInputFragment
            val context = fragment.requireContext()
            val screenName = fragment.childBinding.inputField.text.toString()
            val appUri = Uri.parse("twitter://user?screen_name=$screenName")
            val webUri = Uri.parse("https://twitter.com/$screenName")
            // Open the Twitter app if installed, otherwise fall back to the browser.
            val intent = Intent(Intent.ACTION_VIEW, appUri)
            intent.setPackage("com.twitter.android")
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                val webIntent = Intent(Intent.ACTION_VIEW, webUri)
                if (webIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(webIntent)
                } else {
                    Toast.makeText(context, context.getString(R.string.tv_not_app_twitter), Toast.LENGTH_SHORT).show()
                }
            }
            Unit
        }

        19 -> (target as AppInitializer).context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        20 -> {
            val sdkInt = Build.VERSION.SDK_INT
            val context = (target as HapticController).context
            val defaultVibrator: Vibrator
            // VibratorManager exists from API 31, so older devices fall back to the single
            // vibrator service; both branches return the default Vibrator.
            if (sdkInt >= 31) {
                val vibratorManager = context.getSystemService("vibrator_manager") as VibratorManager
                defaultVibrator = vibratorManager.defaultVibrator
            } else {
                defaultVibrator = context.getSystemService("vibrator") as Vibrator
            }
            defaultVibrator
        }

        21 -> {
            val context =
                (target as BackgroundInflater).context
            // Each call builds a new inflater on the BackgroundInflater's context; nothing is
            // cached here.
            CompatLayoutInflater(context)
        }

        22 -> {
            (target as SelectedWifiDialog).dismiss()
            Unit
        }

        23 -> {
            (target as CreateWifiFragment).showSelectedWifiDialog()
            Unit
        }

        24 -> (target as ScreenViewModel).repository.config()
        25 -> {
            // requireActivity throws IllegalStateException if the dialog is no longer attached to
            // an activity.
            val hostActivity: FragmentActivity = (target as GuideDialog).requireActivity()
            // as? gives null when the host is some other activity, so onGuideFinished is then
            // skipped instead of throwing.
            val activity: BaseMainActivity? = hostActivity as? MainActivity
            activity?.onGuideFinished()
            Unit
        }

        // Cases 26 to 28 each wrap a different intro page fragment in a new BackgroundInflater and
        // return it; no inflation happens here.
        26 -> BackgroundInflater(target as IntroPageOneFragment)
        27 -> BackgroundInflater(target as IntroPageTwoFragment)
        28 -> BackgroundInflater(target as IntroPageThreeFragment)
        else -> {
            // Throws ClassCastException if this page fragment is hosted by any activity other than
            // IntroV3Activity.
            val activity = (target as IntroV3Page1Fragment).requireActivity() as IntroV3Activity
            // Advance the intro pager to the next page.
            activity.activityBinding.viewPager.setCurrentItem(activity.activityBinding.viewPager.currentItem + 1, true)
            Unit
        }
    }
}
