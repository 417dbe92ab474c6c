/*
 * Function0 that, depending on the kind fixed at construction, either registers an activity-result
 * launcher on the bound activity and returns it, or returns a Boolean eligibility check.
 */
package featuremain.work;

import app.callback.ResultCallback;
import com.elnetra.base.BaseApp;
import com.elnetra.featuremain.ui.BaseMainActivity;
import app.utils.NetworkUtils;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument actions bound to a {@link BaseMainActivity}; {@code kind} selects the action.
 */
public final class MainActionLambda implements Function0<Object> {

  public final BaseMainActivity activity;
  public final int kind;

  public MainActionLambda(BaseMainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    BaseMainActivity self = activity;
    // Any kind other than 0 takes the check branch.
    switch (kind) {
      case 0:
        return self.registerForActivityResult(
            new j.h_2(),
            new ResultCallback(self, 12));
      default: {
        BaseMainActivity health = self;
        // All five conditions must hold, checked left to right. For example, a launch count of 3
        // fails the first and skips the rest.
        return health.getRouter().getLaunchCount() % 2 == 0
            && !health.getRouter().isDisabled()
            && !BaseApp.isPremium
            && NetworkUtils.isNetworkAvailable(health)
            && health.getRouter().getMaxCount() >= 1;
      }
    }
  }
}
