/*
 * Rebuilds a BitmapTeleporter from a Parcel by reading tagged fields until the parcel position
 * reaches the bound returned by SafeParcelReader.y, then passes the collected values to its
 * constructor.
 */
package parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        int code = 0;
        ParcelFileDescriptor descriptor = null;
        int kind = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast keeps the low 16 bits as the field id, so header 0x00050002 gives id 2.
            char fieldId = (char) header;
            if (fieldId == 1) {
                code = SafeParcelReader.t(header, parcel);
            } else if (fieldId == 2) {
                descriptor = (ParcelFileDescriptor) SafeParcelReader.g(parcel, header, ParcelFileDescriptor.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.x(header, parcel);
            } else {
                kind = SafeParcelReader.t(header, parcel);
            }
        }
        SafeParcelReader.m(end, parcel);
        return new BitmapTeleporter(code, descriptor, kind);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BitmapTeleporter[size];
    }
}
