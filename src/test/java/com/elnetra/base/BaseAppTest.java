/*
 * Checks BaseApp's Hilt wiring and its background hook. The activity component built for a plain
 * FragmentActivity holds the application's singleton component and shares its scoped bindings.
 * Pausing and stopping the activity sets BaseApp.lastClosedAt.
 */
package com.elnetra.base;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    @Test
    public void theApplicationHoldsTheGraphAndNotesWhenItGoesToTheBackground() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.notificationHelper);
        SingletonComponentImpl singleton = (SingletonComponentImpl) app.generatedComponent();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Hilt's own activity component manager builds the activity's component from the app's.
        ActivityComponentImpl component = (ActivityComponentImpl) new ActivityComponentManager(controller.get()).generatedComponent();
        assertSame(singleton, component.singletonComponent);
        // Two get() calls returning one instance show that the network monitor is held once for
        // the singleton component.
        assertSame(singleton.networkMonitorProvider.get(), component.singletonComponent.networkMonitorProvider.get());

        // lastClosedAt is static and may carry over from earlier work, so it is reset first; a
        // nonzero value afterwards can only come from the pause and stop below.
        BaseApp.lastClosedAt = 0L;
        controller.pause().stop();
        // A second of looper time lets any work posted on the stop run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(0L, BaseApp.lastClosedAt);
    }
}
