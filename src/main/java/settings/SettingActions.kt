package settings

import ad.state.AdLoadFailedEvent
import ad.state.FullScreenAdResult
import ad.state.SealedBase
import ad.state.SealedStub
import android.content.Intent
import android.net.Uri
import app.analytics.logEvent
import app.barcode.ExternalIntents
import app.dialogs2.BaseScreenFragment
import app.preferences.AppPreferences
import com.elnetra.featuremain.R
import com.elnetra.featuremain.ui.UiEvent
import extensions.gone

/*
 * What the settings screen's rows do: the members BaseSettingFragment calls on its screen base.
 */

/** The analytics events of the settings rows. */
object SettingEvents {
    const val SHARE_APP = "share_app"
    const val POLICY = "privacy_policy"
}

/** The app's preferences, under the name the settings screen reads them by. */
val BaseScreenFragment.appPrefs: AppPreferences get() = appPreferences

/**
 * Returns the SettingEvents object itself, so the screen reads event names as
 * appConstants.SHARE_APP and so on.
 */
val BaseScreenFragment.appConstants: SettingEvents get() = SettingEvents

/** Logs the row's event, then runs its action. */
fun BaseScreenFragment.onClickAction(eventName: String, action: () -> Unit) {
    // Logged before the action, so the event is recorded even when the action leaves the screen or
    // throws.
    analyticsManager.logEvent(eventName)
    action()
}

/** The share sheet with the app's store link. */
fun BaseScreenFragment.launchShareApp() = ExternalIntents.shareText(
    requireContext(),
    "https://play.google.com/store/apps/details?id=" + requireContext().packageName
)

fun BaseScreenFragment.openPrivacyPolicy() =
    ExternalIntents.openUrlOrSearch(requireContext(), getString(R.string.link_policy))

/** The language screen; saving there applies the language to the app and goes on to the main screen. */
fun BaseScreenFragment.changeLanguage() = startActivity(
    Intent().setClassName(requireContext(), "com.elnetra.featurefirst.language.LanguageActivity")
        .putExtra("KEY_SHORTCUT_TARGET_SCREEN", "")
        .putExtra("KEY_IS_OPEN_FROM_SPLASH", false)
        .putExtra("KEY_BACK_FROM_INTRODUCTION", false)
)

/** The help and feedback screen, opened by the main activity. */
fun BaseScreenFragment.navigateToSettingHelp() = sendEvent(UiEvent.ShowSettingsDetail.INSTANCE)

/** The rating sheet, shown whatever was rated before. */
fun BaseScreenFragment.onRateAppClick() = sendEvent(UiEvent.RateApp(true))

/**
 * The bottom banner that failed to load is hidden; the end of the back interstitial (shown or
 * not) takes the screen back home.
 */
fun BaseSettingFragment.onLoadOrShowBannerAdFailed(event: SealedBase) {
    // Both checks match on place name, so only this screen's banner and back interstitial react.
    // Events of other places pass by unhandled.
    if (event is AdLoadFailedEvent && event.placeName == "setting_bottom") binding.layoutBannerNative.gone()
    // Pops on every result of the back ad, shown or failed, so leaving settings never waits on an
    // ad that did not show.
    if (event is FullScreenAdResult && event.placeName == "back_setting_to_home") parentFragmentManager.popBackStack()
}

/** Nothing to do: the back step goes on from the FullScreenAdResult that follows in the events. */
@Suppress("UNUSED_PARAMETER")
fun BaseSettingFragment.onLoadOrShowInterAdFailed(event: SealedStub) = Unit
