/*
 * Sends CustomTabsCallback calls to a remote binder. Each method obtains a Parcel, writes the
 * interface token and then its arguments in a fixed order. It then calls transact with a method
 * code that must match the case in CustomTabsCallbackStub.onTransact. Most calls pass flag 1,
 * Binder's one-way flag, so they return without waiting and get no reply parcel.
 * extraCallbackWithResult, onMessageChannelReady and onPostMessage pass 0, wait, and rethrow any
 * exception the remote side reports. Parcels are recycled in finally blocks, so they go back to
 * the pool even when transact throws.
 */
package customtabs.callback;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomTabsCallbackProxy implements CustomTabsCallback {
        /**
         * The binder that all calls go to; asBinder hands out this same object.
         */
        public final IBinder remote;

        public CustomTabsCallbackProxy(IBinder remote) {
            this.remote = remote;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.remote;
        }

        /**
         * Code 3, one-way: the name is written before the Bundle, the order in which the stub
         * reads them.
         */
        public final void extraCallback(String callbackName, Bundle args) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeString(callbackName);
                ParcelUtils.writeParcelable(data, args, 0);
                this.remote.transact(3, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 12, one-way; only the extras Bundle follows the token.
         */
        public final void onActivityFinished(Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(12, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 10, one-way: five ints in parameter order, then the Bundle. The stub reads five
         * ints back in the same order, so reordering here would shift every coordinate.
         */
        public final void onActivityLayout(int left, int top, int right, int bottom, int activityEdge, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeInt(left);
                data.writeInt(top);
                data.writeInt(right);
                data.writeInt(bottom);
                data.writeInt(activityEdge);
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(10, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 8, one-way: height is written before width, and the stub's left-to-right argument
         * reads keep that order.
         */
        public final void onActivityResized(int height, int width, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeInt(height);
                data.writeInt(width);
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(8, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 7, the one call with a return value: flag 0 blocks until the stub replies.
         */
        public final Bundle extraCallbackWithResult(String callbackName, Bundle args) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel _result = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeString(callbackName);
                ParcelUtils.writeParcelable(data, args, 0);
                this.remote.transact(7, data, _result, 0);
                // readException throws if the stub reported an exception, before any result is
                // read; otherwise the Bundle follows in the reply.
                _result.readException();
                return (Bundle) ParcelUtils.readParcelable(_result, Bundle.CREATOR);
            } finally {
                // Both parcels are recycled, the reply first, after the result has been read out.
                _result.recycle();
                data.recycle();
            }
        }

        /**
         * Code 11, one-way; nothing comes back, so failures in the receiver are not seen here.
         */
        public final void onInteractionSignal(Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(11, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 4 is synchronous with flag 0 even though nothing is returned, so the caller waits
         * until the stub has run the call and written its no-exception reply.
         */
        public final void onMessageChannelReady(Bundle args) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel _result = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                ParcelUtils.writeParcelable(data, args, 0);
                this.remote.transact(4, data, _result, 0);
                _result.readException();
            } finally {
                _result.recycle();
                data.recycle();
            }
        }

        /**
         * Code 2, one-way: the event int, then the Bundle.
         */
        @Override // customtabs.callback.CustomTabsCallback
        public final void onNavigationEvent(int navigationEvent, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeInt(navigationEvent);
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(2, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 5, synchronous like code 4: the message, then the Bundle, then a wait for the reply
         * so that a remote exception surfaces here.
         */
        public final void onPostMessage(String message, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel _result = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeString(message);
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(5, data, _result, 0);
                _result.readException();
            } finally {
                _result.recycle();
                data.recycle();
            }
        }

        /**
         * Code 6, one-way: relation, origin Uri, result and Bundle are written in that order.
         */
        public final void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                data.writeInt(relation);
                ParcelUtils.writeParcelable(data, requestedOrigin, 0);
                // The boolean travels as an int, 1 or 0; the stub maps any non-zero value back to
                // true.
                data.writeInt(result ? 1 : 0);
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(6, data, null, 1);
            } finally {
                data.recycle();
            }
        }

        /**
         * Code 9, one-way; only the Bundle follows the token.
         */
        @Override // customtabs.callback.CustomTabsCallback
        public final void onWarmupCompleted(Bundle extras) throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken("android$support$customtabs$ICustomTabsCallback".replace('$', '.'));
                ParcelUtils.writeParcelable(data, extras, 0);
                this.remote.transact(9, data, null, 1);
            } finally {
                data.recycle();
            }
        }
    }
