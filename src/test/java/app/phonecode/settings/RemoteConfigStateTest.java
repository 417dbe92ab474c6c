/*
 * Checks the remote-config state taken from the app's generated singleton component. Before any
 * fetch it answers the in-app defaults. A fetch that cannot reach a server still ends through its
 * timeout: it logs a timeout event under the FA tag, sets its fetched flag and replays a single
 * Completed event.
 */
package app.phonecode.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elnetra.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import di.SingletonComponentImpl;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigStateTest {

    private RemoteConfigState repository() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Taken from the singleton component, this is the same instance the rest of the app is
        // handed.
        return ((SingletonComponentImpl) app.generatedComponent()).remoteConfigProvider.get();
    }

    @Test
    public void answersTheInAppDefaults() {
        AppConfig config = repository().config();
        assertEquals(new AppConfig(false, false, false, 1800000L, false, true, false, "full_screen"), config);
    }

    @Test
    public void anUnreachableFetchCompletesAfterTheTimeoutAndIsLogged() throws InterruptedException {
        RemoteConfigState repository = repository();
        repository.fetch();
        assertFalse(repository.getFetched());
        // The fetch can't reach the server, so only the 10 s timeout completes it.
        long deadline = System.currentTimeMillis() + 20_000;
        boolean logged = false;
        // The loop pumps the main looper every 200 ms until both the log line and the flag appear,
        // or until 20 s pass, twice the timeout.
        while (!(logged && repository.getFetched()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            logged = ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.contains("remote_config_fetch_timeout"));
        }
        assertTrue(logged);
        assertTrue(repository.getFetched());
        // The replay cache holds exactly one Completed, so the timeout emits a single event.
        assertEquals(Collections.singletonList(RemoteConfigEvent.Completed.INSTANCE), repository.getEvents().getReplayCache());
    }
}
