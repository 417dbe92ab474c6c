/*
 * Runs one of several LanguageActivity actions as a Function0, selected by the kind fixed at
 * construction. Kind 0 returns the activity's loaded language config, and kind 1 finishes the
 * activity. Kinds 2 to 4 log first-open save clicks and then save the selected language. Any other
 * kind starts the screen's jobs, marks the screen ready and may show the bottom ad.
 */
package app.language;

import ad.state.BannerLoadedEvent;
import ad.state.NativeLoadedEvent;
import ad.state.SealedRoot;


import app.builder.AdsHelper;

import com.elnetra.featurefirst.language.LanguageActivity;

import app.analytics.EventLogger;

import util.TypeUtilsKt;

public final class LanguageActivityAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final LanguageActivity activity;

    public LanguageActivityAction(LanguageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 is the only branch that returns something other than the shared Unit
                // value.
                return activity.getRemoteConfigState().loadLanguageConfig();
            case 1:
                activity.finish();
                return kotlin.Unit.INSTANCE;
            // Kinds 2 and 4 log the same primary-click events; kind 3 differs only in logging the
            // secondary one.
            case 2:
                // The first-open funnel events are logged only while the first-open flow is not
                // yet completed, but the save below always runs.
                if (!LanguageActivity.firstOpenCompleted) {
                    EventLogger.logEvent(activity.getAnalytics(), "first_open_2_language_save_clicked");
                    EventLogger.logEvent(activity.getAnalytics(), "first_open_2_language_save_primary_clicked");
                }
                activity.saveSelectedLanguage();
                return kotlin.Unit.INSTANCE;
            case 3:
                if (!LanguageActivity.firstOpenCompleted) {
                    EventLogger.logEvent(activity.getAnalytics(), "first_open_2_language_save_clicked");
                    EventLogger.logEvent(activity.getAnalytics(), "first_open_2_language_save_secondary_clicked");
                }
                activity.saveSelectedLanguage();
                return kotlin.Unit.INSTANCE;
            case 4:
                if (!LanguageActivity.firstOpenCompleted) {
                    EventLogger.logEvent(activity.getAnalytics(), "first_open_2_language_save_clicked");
                    EventLogger.logEvent(activity.getAnalytics(), "first_open_2_language_save_primary_clicked");
                }
                activity.saveSelectedLanguage();
                return kotlin.Unit.INSTANCE;
            default:
                {
                    // The coroutine job is launched in the lifecycle scope only when the config
                    // asks for it, while the lifecycle job below is always registered.
                    if (activity.getLanguageConfig().launchScopeJob) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LanguageScopeJob(activity, null));
                    }
                    TypeUtilsKt.runOnLifecycle(activity, new LanguageLifecycleJob(activity, null));
                    activity.setReady(true);
                    // Show the bottom ad once, as soon as a loaded one is available
                    if (!activity.getLanguageConfig().hideBottomAd && !activity.bottomAdShown) {
                        SealedRoot adState = AdsHelper.getAdState(activity.getAdsManager(), "language_2_bottom");
                        // A null state, or any state other than a loaded native or banner event,
                        // leaves bottomAdShown false, so a later call can try again once the ad
                        // has loaded.
                        if (adState != null && (adState instanceof NativeLoadedEvent || adState instanceof BannerLoadedEvent)
                                && activity.getAdsManager().getAdUnit("language_2_bottom").getEnable()) {
                            // The preload success event is logged at most once per activity and
                            // never for premium users.
                            if (!activity.preloadSuccessLogged && !activity.getPremiumState().isPremium()) {
                                activity.preloadSuccessLogged = true;
                                EventLogger.logEvent(activity.getAnalytics(), "language_2_preload_success");
                            }
                            // The flag is set before showing, so a repeated call cannot show the
                            // ad a second time.
                            activity.bottomAdShown = true;
                            AdsHelper.showAd(activity.getAdsManager(), activity, "language_2_bottom");
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
