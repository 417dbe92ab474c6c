/*
 * Decodes incoming binder transactions for CustomTabsCallback. onTransact checks the interface
 * token and answers the descriptor query. It then reads each call's arguments in the order
 * CustomTabsCallbackProxy wrote them and invokes the matching method. asInterface picks between
 * the in-process object and a proxy, so callers get the same interface either way. Replies are
 * written only for codes 4, 5 and 7, the calls the proxy sends without the one-way flag.
 */
package customtabs.callback;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;


/**
 * Receiving side of the callback binder. onTransact hands every call it dispatches to this
 * object's own CustomTabsCallback methods, which subclasses implement.
 */
public abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
    public CustomTabsCallbackStub() {
        // Registers this object under the descriptor, so queryLocalInterface on it from the same
        // process returns this object.
        attachInterface(this, "android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
    }

    public static CustomTabsCallback asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
        // A local object that implements the interface is used directly; anything else, including
        // a binder from another process, is wrapped in a proxy.
        return (localInterface == null || !(localInterface instanceof CustomTabsCallback)) ? new CustomTabsCallbackProxy(binder) : (CustomTabsCallback) localInterface;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle result;
        String descriptor = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
        // Codes 1 through 16777215 are Binder's range for user calls; only those have their
        // interface token checked, and a mismatch throws.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // This code is answered with the descriptor string and no method call.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        switch (code) {
            case 2:
                ((CustomTabsCallback) this).onNavigationEvent(data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 3:
                String callbackName2 = data.readString();
                ((CustomTabsCallback) this).extraCallback(callbackName2, (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 4:
                ((CustomTabsCallback) this).onMessageChannelReady((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            case 5:
                String message = data.readString();
                ((CustomTabsCallback) this).onPostMessage(message, (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                reply.writeNoException();
                return true;
            // Arguments are read left to right: the relation int, the origin Uri, a result int
            // where non-zero means true, then the Bundle.
            case 6:
                ((CustomTabsCallback) this).onRelationshipValidationResult(data.readInt(), (Uri) ParcelUtils.readParcelable(data, Uri.CREATOR), data.readInt() != 0, (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 7:
                String callbackName3 = data.readString();
                Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                CustomTabsCallback customTabsCallbackListener = (CustomTabsCallback) this;
                result = customTabsCallbackListener.extraCallbackWithResult(callbackName3, bundle);
                reply.writeNoException();
                // The result Bundle follows the no-exception marker, matching the proxy's
                // readException followed by readParcelable.
                ParcelUtils.writeParcelable(reply, result, 1);
                return true;
            // Java evaluates arguments left to right, so the first readInt is height and the
            // second is width, as the proxy wrote them.
            case 8:
                ((CustomTabsCallback) this).onActivityResized(data.readInt(), data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 9:
                ((CustomTabsCallback) this).onWarmupCompleted((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 10:
                ((CustomTabsCallback) this).onActivityLayout(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt(), (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 11:
                ((CustomTabsCallback) this).onInteractionSignal((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            case 12:
                ((CustomTabsCallback) this).onActivityFinished((Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR));
                return true;
            // Code 1 and codes above 12 fall back to Binder's own handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
