/*
 * Fills an int array, sized by Enums.newArray(8), once at class load, so table[ordinal] gives a
 * case number: ordinals 0 and 1 give 1 and 2, 6 gives 3, 2 through 5 give 4 through 7, and 7 gives
 * 8.
 */
package app.flow2;

import cameraPermission.Enums;

public abstract class SizeTable {

    // Lookup table from state ordinal to switch case index
    public static final int[] table;

    static {
        table = new int[Enums.newArray(8).length];
        SizeTable.table[0] = 1;
        SizeTable.table[1] = 2;
        SizeTable.table[6] = 3;
        SizeTable.table[2] = 4;
        SizeTable.table[3] = 5;
        SizeTable.table[4] = 6;
        SizeTable.table[5] = 7;
        SizeTable.table[7] = 8;
    }
}
