/*
 * Holds the SessionListener found in the service registry, looked up once when constructed.
 */
package app.camera;

import paused.ServiceRegistry;
import paused.SessionListener;

public class SessionHolderOne {

    public final SessionListener sessionHolder;

    public SessionHolderOne() {
        sessionHolder = (SessionListener) ServiceRegistry.instance.findItemOfType(SessionListener.class);
    }
}
