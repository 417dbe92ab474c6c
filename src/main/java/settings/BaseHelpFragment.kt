/*
 * Builds the help screen on BaseScreenFragment. The view model is the host activity's shared
 * MainViewModel. The binding is bound to the fragment's view. The base's setupListeners hands over
 * to setupClickListeners, which subclasses may extend. Submitting gathers the ticked problem
 * labels and the typed text into one mail body. Window insets pad the toolbar at the top and the
 * root at the sides and bottom.
 */
package settings

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.barcode.ExternalIntents
import app.dialogs2.BaseScreenFragment
import app.dialogs2.Screen
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentSettingHelpBinding
import com.elnetra.featuremain.ui.MainViewModel
import extensions.bindClick

/**
 * Help and feedback, opened from settings: the problems ticked and the text written go out in an
 * e-mail from the user's mail app; back returns to settings.
 */
abstract class BaseHelpFragment : BaseScreenFragment(R.layout.fragment_setting_help) {

    /**
     * activityViewModels returns the activity's instance, so this screen shares its MainViewModel
     * with the main activity and its other screens.
     */
    override val viewModel by activityViewModels<MainViewModel>()
    override val screenType = Screen.FEEDBACK
    /**
     * requireView throws unless the view exists, so binding can only be used between view creation
     * and destruction.
     */
    override val binding: FragmentSettingHelpBinding by FragmentBindingDelegate { fragment: Fragment ->
        FragmentSettingHelpBinding.bind(fragment.requireView())
    }

    override fun setupListeners() = setupClickListeners()

    /**
     * Open so subclasses can add listeners; an override that doesn't call super loses both back
     * and submit.
     */
    open fun setupClickListeners() {
        binding.layoutToolbar.ivLeft.bindClick { parentFragmentManager.popBackStack() }
        binding.tvSubmit.bindClick { sendFeedback() }
    }

    private fun sendFeedback() {
        // The list order fixes the order of the lines in the body. For example, ticking
        // too-many-ads and other yields those two labels in that order.
        val problems = listOf(
            binding.cbScanNotWork to R.string.uninstall_reason_scan_not_work,
            binding.cbTooMuchAds to R.string.uninstall_reason_too_much_ads,
            binding.cbNeedMoreInfo to R.string.uninstall_reason_need_more_info,
            binding.cbOther to R.string.uninstall_reason_other,
        ).filter { it.first.isChecked }.map { getString(it.second) }
        // The typed text always comes last, after the labels, with newlines between them.
        ExternalIntents.sendEmail(
            requireContext(),
            "",
            getString(R.string.help_feedback_subject, getString(R.string.app_name)),
            (problems + binding.edTextFeedback.text.toString()).joinToString("\n")
        )
    }

    /**
     * The top inset becomes padding inside the toolbar, and the left, right and bottom insets go
     * on the root. Returning CONSUMED stops the insets from being passed on to child views.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.layoutToolbar.setContentPadding(0, systemBars.top, 0, 0)
        binding.root.updatePaddingRelative(start = systemBars.left, bottom = systemBars.bottom, end = systemBars.right)
        return WindowInsetsCompat.CONSUMED
    }
}
