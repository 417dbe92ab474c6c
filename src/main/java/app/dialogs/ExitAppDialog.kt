/*
 * Builds the exit-app dialog, a fixed-width window with a bottom ad slot named "exit_app_bottom".
 * setupViews starts loading the ad, wires the key and click listeners, sizes the window and
 * collects ad events into AdsUiCallback kind 0. That callback reads binding and adsSubPlaceLevel
 * from this dialog. onDestroyView clears the slot and detaches the key listener.
 */
package app.dialogs

import ad.state.AdsManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.builder.clearBannerNative
import app.builder.loadBannerNative
import app.dialogs2.BaseSizedDialogFragment
import app.builder.AdsHelper
import app.dialogs2.SubPlaceLevelHolder
import extensions.onClick
import app.utils.collectFlow
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.ExitAppDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.min

@AndroidEntryPoint
class ExitAppDialog : BaseSizedDialogFragment(R.layout.exit_app_dialog, 2) {

    @Inject
    lateinit var adsManager: AdsManager
    var listener: GuideDismissListener? = null
    var dialogHelper: AdsHelper? = null

    /**
     * AdsUiCallback kind 0 compares this value with each event's index, so only ads for this level
     * are shown.
     */
    var adsSubPlaceLevel: Int by SubPlaceLevelHolder()

    // No Hilt fragment base: the graph's AdsManager, as SizedDialogInjector fills the base's fields
    override fun onAttach(context: Context) {
        super.onAttach(context)
        adsManager = ExitDialogInjector.adsManager(context)
    }

    val binding by FragmentBindingDelegate { fragment: Fragment ->
        ExitAppDialogBinding.bind(fragment.requireView())
    }

    override fun setupViews() {
        // The load is requested for the same place name that the collected events are filtered on.
        adsManager.loadBannerNative(requireActivity(), "exit_app_bottom")

        dialog?.setOnKeyListener(DialogKeyHandler(this, 0))
        binding.layout.onClick(GuideDismissListener(this, 0))
        binding.tvExit.onClick(GuideDismissListener(this, 1))
        setupDialogSize()

        collectFlow(adsManager.uiResources, AdsUiCallback(this, 0))
    }

    override fun setupDialogSize() {
        // The width is the screen's shorter side, so it does not change with orientation. For
        // example, 1080×2400 or 2400×1080 both give 1080 pixels, with the height wrapping the
        // content.
        val width = min(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )

        requireDialog().window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        // The slot is cleared, and the key handler that holds this fragment is detached, before
        // the base class tears down the view.
        adsManager.clearBannerNative(requireActivity(), "exit_app_bottom")

        dialog?.setOnKeyListener(null)
        super.onDestroyView()
    }

    companion object
}
