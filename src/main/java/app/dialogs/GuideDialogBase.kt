package app.dialogs

import ad.state.AdsManager
import android.content.Context
import android.view.View
import app.dialogs2.BaseBottomSheetFragment
import app.dialogs2.BottomSheetInjector
import app.dialogs2.DelayedSettingsAction

/**
 * GuideDialog's Hilt base: fills the bottom sheet's injected fields from the application's
 * singleton component when it first attaches, and holds the guide's ad state that
 * BaseBottomSheetFragment and GuideDialogAdCallback read.
 */
abstract class GuideDialogBase(layoutId: Int) : BaseBottomSheetFragment(layoutId) {

    /** The ads manager taken from the activity once ads are ready; the sheet's own until then. */
    var adsManagerField: AdsManager? = null

    /**
     * JvmName keeps this getter from clashing with the inherited getAdsManager on the JVM; until
     * adsManagerField is set it returns that one.
     */
    @get:JvmName("guideAdsManager")
    val adsManager: AdsManager get() = adsManagerField ?: getAdsManager()

    /** Whether the bottom banner was shown while online; DelayedSettingsAction keeps it. */
    var bannerShown = false

    /** Shows the sheet's bottom banner; GuideDialog places it. */
    open fun showBottomBanner() {}

    /** On a network change: after a second, shows the banner once online. */
    suspend fun subPlaceLevelLauncher() = DelayedSettingsAction(this as GuideDialog).run()

    /** The sheet's root and its confirm ("allow") and cancel (close) buttons. */
    class Buttons(val root: View, val guideDialogBottomButtonConfirm: View, val guideDialogBottomButtonCancel: View)

    /**
     * Casts to GuideDialog, so any other subclass throws ClassCastException; a new Buttons is
     * built on every read.
     */
    val binding2: Buttons get() = (this as GuideDialog).binding.let { Buttons(it.root, it.tvAllow, it.ivClose) }

    /** The guide sets its views up in BaseBottomSheetFragment.onViewCreated. */
    override fun setupContent() {}

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach can run again after a detach; the flag keeps the lazies from being replaced.
        if (!injected) {
            injected = true
            BottomSheetInjector.inject(this, context)
        }
    }
}
