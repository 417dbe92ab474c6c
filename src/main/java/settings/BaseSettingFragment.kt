/*
 * Runs the settings screen. ViewBinder builds the binding from the fragment's root view.
 * setupViews copies the sound and vibrate flags from appPrefs into the switches and fills the
 * version label. setupListeners sends row clicks through onClickAction with an action key and
 * writes switch changes straight back to appPrefs. loadAds, showAds, observeViewModel and
 * navigateBackToHome all name the same two ad keys, "setting_bottom" for the banner and
 * "back_setting_to_home" for the interstitial, so a key must change everywhere at once.
 * onApplyWindowInsets splits the system insets between the toolbar and the root view.
 */
package settings

import ad.state.AdsManager as AdsTracker
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.builder.AdsHelper
import app.dialogs2.Screen
import com.elnetra.featuremain.R.layout as R_layout
import com.elnetra.featuremain.R.string as R_string
import app.res.ResourceIds
import app.utils.LiveDataObserverHelper
import app.viewbinding.FragmentBindingDelegate
import app.dialogs2.BaseScreenFragment
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.databinding.FragmentSettingBinding
import com.elnetra.featuremain.ui.MainViewModel
import extensions.bindClick
import extensions.showRippleEffect
import app.viewbinding.findView

abstract class BaseSettingFragment : BaseScreenFragment(
    R_layout.fragment_setting,
    16
) {
    /**
     * activityViewModels scopes the model to the host activity, so fragments of that activity
     * share one instance.
     */
    final override val viewModel by activityViewModels<MainViewModel>()
    final override val screenType = Screen.SETTING
    /**
     * ViewBinder calls requireView, so reading binding before the view exists throws
     * IllegalStateException.
     */
    final override val binding: FragmentSettingBinding by FragmentBindingDelegate(ViewBinder())
    final override fun setupViews() {
        with(binding) {
            // Checked means enabled: the switch mirrors soundEnabled directly, not inverted.
            switchDisableSound.isChecked = appPrefs.soundEnabled
            switchDisableVibrate.isChecked = appPrefs.vibrateEnabled
            // The shown version is the literal passed as the format argument, not read at runtime.
            tvVersionApp.text = getString(
                R_string.tv_version,
                "1.1.1"
            )
        }
    }

    final override fun observeViewModel() {
        // super runs first so the base class's observers stay registered beside these.
        super.observeViewModel()
        // Banner-side failures arrive on events and full-screen failures on fullScreenEvents, each
        // with its own handler.
        LiveDataObserverHelper.observe(
            this,
            adsManager.events
        ) { onLoadOrShowBannerAdFailed(it) }
        LiveDataObserverHelper.observe(
            this,
            adsManager.fullScreenEvents
        ) { onLoadOrShowInterAdFailed(it) }
        // The bottom ad's states, drawn at this screen's slot
        LiveDataObserverHelper.observe(this, adsManager.uiResources) { displayBannerAd(binding.layoutBannerNative, it, "setting_bottom") }
    }

    /**
     * Only asks adsManager to show the interstitial under the key loaded in loadAds; it navigates
     * nowhere itself.
     */
    fun navigateBackToHome() {
        adsManager.showInterstitial(
            requireActivity(),
            "back_setting_to_home"
        )
    }

    final override fun setupListeners() {
        with(binding) {
            layoutToolbar.ivLeft.bindClick { navigateBackToHome() }

            tvShare.bindClick {
                // The ripple and the action both sit inside the block, so neither happens unless
                // onClickAction runs it.
                onClickAction(
                    appConstants.SHARE_APP
                ) {
                    binding.tvShare.showRippleEffect()
                    launchShareApp()
                }
            }

            tvPolicy.bindClick {
                onClickAction(appConstants.POLICY) {
                    binding.tvPolicy.showRippleEffect()
                    openPrivacyPolicy()
                }
            }

            tvChangeLanguage.bindClick {
                // This key and "go_to_help" are literals, while share and policy take theirs from
                // appConstants.
                onClickAction("change_language") {
                    binding.tvChangeLanguage.showRippleEffect()
                    changeLanguage()
                }
            }


            tvHelpAndFeedback.bindClick {
                onClickAction("go_to_help") {
                    binding.tvHelpAndFeedback.showRippleEffect()
                    navigateToSettingHelp()
                }
            }
            // Any change of checked state, including one made in code, fires these, so setting
            // isChecked after they are attached stores the same value again.
            switchDisableSound.setOnCheckedChangeListener { _, isChecked ->
                appPrefs.soundEnabled = isChecked
            }
            switchDisableVibrate.setOnCheckedChangeListener { _, isChecked ->
                appPrefs.vibrateEnabled = isChecked
            }
            // Rating skips onClickAction and shows no ripple, unlike the other rows.
            tvRating.bindClick {
                onRateAppClick()
            }
        }

    }

    final override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(655)
        // Only the toolbar content takes the top inset; the root takes start, end and bottom.
        binding.layoutToolbar.setContentPadding(0, systemBars.top, 0, 0)
        binding.root.updatePaddingRelative(
            start = systemBars.left,
            bottom = systemBars.bottom,
            end = systemBars.right
        )
        // Returning CONSUMED keeps child views from receiving these insets and padding a second
        // time.
        return WindowInsetsCompat.CONSUMED
    }

    final override fun loadAds() {
        // The keys must match those in showAds, displayBannerAd and navigateBackToHome.
        AdsHelper.loadBannerAd(
            adsManager,
            requireActivity(),
            adKey = "setting_bottom"
        )
        AdsHelper.loadInterstitialAd(
            adsManager,
            requireActivity(),
            adKey = "back_setting_to_home"
        )
    }

    final override fun showAds() {
        AdsHelper.showBannerAd(
            adsManager, requireActivity(), "setting_bottom", getLayoutVersion()
        )
    }


    /**
     * Maps the fragment's root view to the binding. Each missing ID throws NullPointerException
     * naming the resource, and a non-Fragment argument or a root that is not a LinearLayoutCompat
     * fails its cast.
     */
    class ViewBinder : (Any) -> FragmentSettingBinding {
        override fun invoke(fragment: Any): FragmentSettingBinding {
            val fragment = fragment as Fragment
            val view = fragment.requireView()
            // This view, layout_remove_ads, layout_sound, layout_vibrate and
            // main_feature_container must exist for binding to succeed, although the binding does
            // not hold them.
            val i = ResourceIds.layoutAppVersion
            val layoutAppVersion = view.findView<LinearLayoutCompat>(i)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i)
                )
            val i2 = ResourceIds.layout_banner_native
            val layout_banner_native = view.findView<BannerNativeContainerLayout>(i2)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i2)
                )
            val i3 = ResourceIds.layout_remove_ads
            val layout_remove_ads = view.findView<RelativeLayout>(i3)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i3)
                )
            val i4 = ResourceIds.layout_sound
            val layout_sound = view.findView<LinearLayout>(i4)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i4)
                )
            val i5 = ResourceIds.layout_toolbar
            val layout_toolbar = view.findView<ToolbarLayout>(i5)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i5)
                )
            val i6 = ResourceIds.layout_vibrate
            val layout_vibrate = view.findView<LinearLayout>(i6)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i6)
                )
            val i7 = ResourceIds.main_feature_container
            val main_feature_container = view.findView<LinearLayoutCompat>(i7)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i7)
                )
            val i8 = ResourceIds.switchDisableSound
            val switchDisableSound = view.findView<SwitchCompat>(i8)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i8)
                )
            val i9 = ResourceIds.switchDisableVibrate
            val switchDisableVibrate = view.findView<SwitchCompat>(i9)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i9)
                )
            val i10 = ResourceIds.tvChangeLanguage
            val tvChangeLanguage = view.findView<MaterialTextView>(i10)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i10)
                )
            val i11 = ResourceIds.tvHelpAndFeedback
            val tvHelpAndFeedback = view.findView<MaterialTextView>(i11)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i11)
                )
            val i12 = ResourceIds.tvPolicy
            val tvPolicy = view.findView<MaterialTextView>(i12)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i12)
                )
            val i13 = ResourceIds.tvRating
            val tvRating = view.findView<MaterialTextView>(i13)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i13)
                )
            val i14 = ResourceIds.tvShare
            val tvShare = view.findView<MaterialTextView>(i14)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i14)
                )
            val i15 = ResourceIds.tvVersionApp
            val tvVersionApp = view.findView<AppCompatTextView>(i15)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(i15)
                )
            // Argument order must follow FragmentSettingBinding's constructor.
            return FragmentSettingBinding(
                view as LinearLayoutCompat,
                layout_banner_native,
                layout_toolbar,
                switchDisableSound,
                switchDisableVibrate,
                tvChangeLanguage,
                tvHelpAndFeedback,
                tvPolicy,
                tvRating,
                tvShare,
                tvVersionApp
            )
        }
    }
}
