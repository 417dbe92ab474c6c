/*
 * Rebuilds a DataHolder from a Parcel with the same tagged-field loop as BitmapTeleporterCreator,
 * then fills its c bundle with name positions and its g array with one starting row per
 * CursorWindow.
 */
package parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.y(parcel);
        int versionCode = 0;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int statusCode = 0;
        String[] columnNames = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Ids 1 to 4 and 1000 are read, other ids go to SafeParcelReader.x, and a field that
            // never appears keeps 0 or null.
            char fieldId = (char) header;
            if (fieldId == 1) {
                columnNames = SafeParcelReader.i(header, parcel);
            } else if (fieldId == 2) {
                windows = (CursorWindow[]) SafeParcelReader.k(parcel, header, CursorWindow.CREATOR);
            } else if (fieldId == 3) {
                statusCode = SafeParcelReader.t(header, parcel);
            } else if (fieldId == 4) {
                bundle = SafeParcelReader.b(header, parcel);
            } else if (fieldId != 1000) {
                SafeParcelReader.x(header, parcel);
            } else {
                versionCode = SafeParcelReader.t(header, parcel);
            }
        }
        SafeParcelReader.m(end, parcel);
        DataHolder dataHolder = new DataHolder(versionCode, columnNames, windows, statusCode, bundle);
        // Each string in b is put into c under its own position, so the name at index 2 maps to 2;
        // a repeated name keeps the later index because putInt overwrites.
        dataHolder.c = new Bundle();
        int index = 0;
        while (true) {
            String[] columns = dataHolder.b;
            if (index >= columns.length) {
                break;
            }
            dataHolder.c.putInt(columns[index], index);
            index++;
        }
        CursorWindow[] holderWindows = dataHolder.d;
        dataHolder.g = new int[holderWindows.length];
        int rowOffset = 0;
        for (int i = 0; i < holderWindows.length; i++) {
            dataHolder.g[i] = rowOffset;
            // The update reduces to the start plus the row count of window i, so g[0] is 0 and
            // each later g[i] is where the previous window ends. Windows starting at 0 with 5 rows
            // and at 3 with 4 rows give g = {0, 5}, and rowOffset finishes at 7.
            rowOffset += holderWindows[i].getNumRows() - (rowOffset - holderWindows[i].getStartPosition());
        }
        return dataHolder;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
