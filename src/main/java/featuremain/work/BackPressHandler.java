package featuremain.work;

import androidx.fragment.app.FragmentManager;

import com.elnetra.featuremain.ui.BaseMainActivity;

import ui.BackPressHelper;
import utils.TimeUtils;

/**
 * Updates the back-press handling of a {@link BaseMainActivity} from its fragment back stack
 * and its view model state.
 */
public final class BackPressHandler implements FragmentManager.OnBackStackChangedListener {

  public final BaseMainActivity self;

  public BackPressHandler(BaseMainActivity self) {
    this.self = self;
  }

  @Override public final void onBackStackChanged() {
    final BaseMainActivity health = self;

    FragmentManager fragmentsManager = health.getSupportFragmentManager();
    // Two or more back-stack entries mean there is something to pop.
    boolean hasFragments = fragmentsManager.getBackStackEntryCount() >= 2;

    if (hasFragments) {
      BackPressHelper.setEnabled(true, health);
    } else if (TimeUtils.isIntervalPassed(health) && health.getViewModel().currentTab == 0) {
      BackPressHelper.setEnabled(false, health);
    } else {
      BackPressHelper.setEnabled(true, health);
    }
  }
}
