package com.elnetra.featurefirst.uninstall

import ad.state.SealedRoot
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.viewModels
import app.builder.loadBannerNative
import app.dialogs2.ScreenType
import app.utils.collectFlow
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityReasonUninstallBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.onClick
import settings.RemoteConfigViewModel

/**
 * The uninstall reason screen: the reasons ticked and the text written go to analytics as
 * "uninstall_reason", then the system's page for this app opens, where it is uninstalled. Its
 * bottom ad is the place "uninstall_reason_bottom".
 */
@AndroidEntryPoint
class ReasonUninstallActivity : Hilt_ReasonUninstallActivity<RemoteConfigViewModel, ActivityReasonUninstallBinding>(R.layout.activity_reason_uninstall) {

    override val binding: ActivityReasonUninstallBinding by ActivityBindingDelegate { ActivityReasonUninstallBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    override val viewModel: RemoteConfigViewModel by viewModels()

    /** Shows an ad event in the bottom container when it is for [placeName]. */
    fun bindAdResource(layout: BannerNativeContainerLayout, uiResource: SealedRoot, placeName: String) =
        handleAdViewEvent(layout, uiResource, placeName)

    override fun onSetup() {
        BaseApp.currentScreen = ScreenType.UNINSTALL
        // Submitting is the only way on from here. It logs and then leaves.
        binding.tvSubmit.onClick { sendReason() }
    }

    override fun onViewReady() {
        // Events for other ad places are passed on with this place's name, and handleAdViewEvent
        // is left to filter them.
        collectFlow(getNavigator().uiResources) { bindAdResource(binding.layoutBannerNative, it, "uninstall_reason_bottom") }
        // The collector is set up before the load is asked for.
        getNavigator().loadBannerNative(this, "uninstall_reason_bottom")
    }

    /** The chosen reasons, by name, and the written text. */
    fun chosenReasons(): String = listOf(
        binding.cbScanNotWork to "scan_not_work",
        binding.cbTooMuchAds to "too_much_ads",
        binding.cbNeedMoreInfo to "need_more_info",
        binding.cbOther to "other",
    ).filter { it.first.isChecked }.joinToString(",") { it.second }

    private fun sendReason() {
        // "reason" joins the ticked names in box order. For example, the first and last boxes
        // ticked give "scan_not_work,other". With none ticked it is "", and the event is still
        // logged.
        getAnalytics().logEvent(
            "uninstall_reason",
            mapOf("reason" to chosenReasons(), "feedback" to binding.edTextFeedback.text.toString())
        )
        // The "package" URI with this app's own package opens the system details page for this
        // app.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        // This screen closes, so back from the system page does not return to it.
        finish()
    }
}
