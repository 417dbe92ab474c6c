/*
 * As an OnContextAvailableListener, an instance fills the lazy dependency fields of one feature
 * activity from the application-wide singleton component. The constructor fixes the activity and
 * an integer variant. onContextAvailable switches on the variant, casts the activity to one of
 * eight Hilt base types, and checks and raises that type's injected flag, so repeat callbacks for
 * the same activity do nothing. Each branch reaches the singleton component through the activity's
 * generated component and makes the same nine field assignments. Each assignment is a
 * DoubleCheck.lazy wrapper around a provider, so nothing is built until a field's get is called.
 * The field-to-provider pairing is identical in all eight branches.
 */
package featuremain.work;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.elnetra.base.ui.BaseFeatureActivity;
import com.elnetra.featurefirst.intro.Hilt_IntroActivity;
import com.elnetra.featurefirst.introv2.Hilt_IntroV2Activity;
import com.elnetra.featurefirst.introv3.Hilt_IntroV3Activity;
import com.elnetra.featurefirst.language.Hilt_LanguageActivity;
import com.elnetra.featurefirst.raltero.Hilt_LanguageV2Activity;
import com.elnetra.featurefirst.uninstall.Hilt_ReasonUninstallActivity;
import com.elnetra.featurefirst.uninstall.Hilt_UninstallActivity;
import com.elnetra.featuremain.ui.Hilt_BaseMainActivity;

import dagger.internal.DoubleCheck;
import di.ActivityComponentImpl;
import di.SingletonComponentImpl;
import intro.IntroActivityInjector;
import introv2.IntroV2ActivityInjector;
import introv3.IntroV3ActivityInjector;
import language.LanguageActivityInjector;
import raltero.LanguageV2ActivityInjector;
import uninstall.ReasonUninstallActivityInjector;
import uninstall.UninstallActivityInjector;

/**
 * Injects the dependencies of a feature activity once, when its context becomes available;
 * {@code variant} selects the activity type.
 */
public final class ActivityInjector implements OnContextAvailableListener {
  /**
   * Chooses the branch in onContextAvailable. Values 0 through 6 name specific activity types, and
   * every other value, negative ones included, falls into the Hilt_UninstallActivity branch.
   */
  public final int variant;
  /**
   * Must be an instance of the Hilt base type that the variant selects, or the cast in
   * onContextAvailable throws ClassCastException.
   */
  public final BaseFeatureActivity activity;

  /**
   * Both arguments are stored without checks, so a mismatched activity and variant shows up only
   * when the context callback fires.
   */
  public ActivityInjector(BaseFeatureActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  /**
   * The context argument is ignored; everything comes from the stored activity and variant.
   */
  @Override
  public final void onContextAvailable(Context context) {
    switch (variant) {
      case 0: {
        // Variant 0 targets Hilt_BaseMainActivity. The type arguments are wildcards because only
        // its fields are touched.
        Hilt_BaseMainActivity<?, ?, ?> injected = (Hilt_BaseMainActivity<?, ?, ?>) this.activity;
        // A set flag means an earlier call already filled the fields, so a repeat callback returns
        // here and the existing Lazy instances are kept.
        if (injected.injected) {
          return;
        }
        // The flag is raised before any field is assigned. If a later step in this branch throws,
        // the activity stays marked and a retry returns at the check above.
        injected.injected = true;
        // The generated component must implement the activity's injector interface and also be an
        // ActivityComponentImpl, or a cast throws. Its singletonComponent field holds the
        // providers read below.
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (BaseMainActivityInjector) injected.generatedComponent()).singletonComponent;
        // DoubleCheck.lazy does not call the provider here. The provider runs on the first get of
        // the Lazy, and that value is returned by later gets on the same Lazy.
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        // routerLazy and settingsLazy (set a few lines below) both wrap appPreferencesProvider,
        // each through its own lazy call.
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        // trackerLazy wraps analyticsProvider, the same provider as analyticsLazy.
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // Variant 1 runs the same steps for Hilt_IntroActivity, with the component viewed through
      // IntroActivityInjector.
      case 1: {
        Hilt_IntroActivity<?, ?> injected = (Hilt_IntroActivity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (IntroActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // Variant 2 handles Hilt_IntroV2Activity, reading its component as an
      // IntroV2ActivityInjector.
      case 2: {
        Hilt_IntroV2Activity<?, ?> injected = (Hilt_IntroV2Activity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (IntroV2ActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // Variant 3 handles Hilt_IntroV3Activity through IntroV3ActivityInjector; the guard and the
      // assignments match variant 0.
      case 3: {
        Hilt_IntroV3Activity<?, ?> injected = (Hilt_IntroV3Activity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (IntroV3ActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // Variant 4 handles Hilt_LanguageActivity, reaching the singleton component through
      // LanguageActivityInjector.
      case 4: {
        Hilt_LanguageActivity<?, ?> injected = (Hilt_LanguageActivity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (LanguageActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // Variant 5 handles Hilt_LanguageV2Activity, whose component is viewed as a
      // LanguageV2ActivityInjector.
      case 5: {
        Hilt_LanguageV2Activity<?, ?> injected = (Hilt_LanguageV2Activity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (LanguageV2ActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // Variant 6 handles Hilt_ReasonUninstallActivity through ReasonUninstallActivityInjector.
      case 6: {
        Hilt_ReasonUninstallActivity<?, ?> injected = (Hilt_ReasonUninstallActivity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (ReasonUninstallActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
      // The catch-all branch treats any variant outside 0 to 6 as Hilt_UninstallActivity. An
      // unexpected value therefore throws ClassCastException unless the activity really is that
      // type.
      default: {
        Hilt_UninstallActivity<?, ?> injected = (Hilt_UninstallActivity<?, ?>) this.activity;
        if (injected.injected) {
          return;
        }
        injected.injected = true;
        SingletonComponentImpl singleton =
            ((ActivityComponentImpl) (UninstallActivityInjector) injected.generatedComponent()).singletonComponent;
        injected.navigatorLazy = DoubleCheck.lazy(singleton.adsManagerProvider);
        injected.routerLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.uiSettingsLazy = DoubleCheck.lazy(singleton.remoteConfigProvider);
        injected.analyticsLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        injected.settingsLazy = DoubleCheck.lazy(singleton.appPreferencesProvider);
        injected.flowStateLazy = DoubleCheck.lazy(singleton.networkMonitorProvider);
        injected.adConfigLazy = DoubleCheck.lazy(singleton.appExecutorsProvider);
        injected.restartStateLazy = DoubleCheck.lazy(singleton.restartStateProvider);
        injected.trackerLazy = DoubleCheck.lazy(singleton.analyticsProvider);
        return;
      }
    }
  }
}
