/*
 * Binder interface for Custom Tabs callbacks; each call may cross processes and so is declared to
 * throw RemoteException. CustomTabsCallbackProxy writes these calls into a Parcel and
 * CustomTabsCallbackStub reads them back, both keyed by DESCRIPTOR.
 */
package customtabs.callback;

import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CustomTabsCallback extends IInterface {
    /**
     * Replacing '$' with '.' yields the dotted name
     * android.support.customtabs.ICustomTabsCallback, which the proxy writes and the stub checks
     * as the interface token.
     */
    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

    void extraCallback(String callbackName, Bundle args) throws RemoteException;

    Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException;

    void onActivityFinished(Bundle extras) throws RemoteException;

    void onActivityLayout(int left, int top, int right, int bottomEdgeTop, int activityEdge, Bundle extras) throws RemoteException;

    void onActivityResized(int height, int width, Bundle extras) throws RemoteException;

    void onInteractionSignal(Bundle extras) throws RemoteException;

    void onMessageChannelReady(Bundle extras) throws RemoteException;

    void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException;

    void onPostMessage(String message, Bundle extras) throws RemoteException;

    void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) throws RemoteException;

    void onWarmupCompleted(Bundle extras) throws RemoteException;
}
