package featuremain.work;

import androidx.fragment.app.FragmentManager;

import com.elnetra.featuremain.ui.BaseMainActivity;

import ui.BackPressHelper;
import utils.TimeUtils;

/**
 * Updates the back-press handling of a {@link BaseMainActivity} from its fragment back stack
 * and its view model state.
 */
public final class BackPressHandler {

  public final BaseMainActivity self;

  public BackPressHandler(BaseMainActivity self) {
    this.self = self;
  }

  public final void handleBack() {
    final BaseMainActivity health = self;

    FragmentManager fragmentsManager = health.getSupportFragmentManager();
    // The back-stack entry count plus one if h is set; two or more means there is something to
    // pop.
    boolean hasFragments = (fragmentsManager.d.size() + (fragmentsManager.h != null ? 1 : 0)) >= 2;

    if (hasFragments) {
      BackPressHelper.setEnabled(true, health);
    } else if (TimeUtils.isIntervalPassed(health) && health.getViewModel().currentTab == 0) {
      BackPressHelper.setEnabled(false, health);
    } else {
      BackPressHelper.setEnabled(true, health);
    }
  }
}
