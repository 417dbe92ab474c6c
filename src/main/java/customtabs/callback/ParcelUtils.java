package customtabs.callback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The typed-object helpers of the Custom Tabs callback binder (as AIDL writes them): a 0 for null,
 * else a 1 and the object.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The flags are passed through unchanged to the value's own writer.
            value.writeToParcel(parcel, flags);
        }
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        // Must mirror writeParcelable: the int marker comes first, and the creator must match the
        // written type.
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }
}
