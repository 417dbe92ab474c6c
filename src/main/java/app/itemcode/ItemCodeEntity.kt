/*
 * Describes one row of the item_codes table, keyed by its raw value, and exposes some columns
 * under a second set of names. The secondary constructor takes those other names in a different
 * order and maps them onto the primary one.
 */
package app.itemcode

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity stored in the `item_codes` table.
 */
@Entity(tableName = "item_codes")
data class ItemCodeEntity(
    @PrimaryKey
    @ColumnInfo(name = "raw_value")
    val rawValue: String,

    @ColumnInfo(name = "type")
    val type: String,

    @ColumnInfo(name = "scan_code")
    var scanCode: Boolean,

    @ColumnInfo(name = "note_value")
    val noteValue: String,

    @ColumnInfo(name = "favorite")
    var favorite: Boolean,

    @ColumnInfo(name = "date")
    val date: Long,

    @ColumnInfo(name = "json_data")
    val jsonData: String
) {
    /** The names the repository's SaveItemAction and ItemEntityMapper use. */
    constructor(
        codeType: String,
        isScanCode: Boolean,
        rawValue: String,
        noteValue: String,
        favorite: Boolean,
        date: Long,
        valueFormat: String
    ) : this(rawValue, codeType, isScanCode, noteValue, favorite, date, valueFormat)

    /**
     * isScanCode has no backing field and only reads and writes scanCode; the setter's JVM name is
     * setIsScanCode.
     */
    @set:JvmName("setIsScanCode")
    var isScanCode: Boolean
        get() = scanCode
        set(value) {
            scanCode = value
        }

    /**
     * Reads json_data, which the secondary constructor fills from its valueFormat argument.
     */
    val valueFormat: String get() = jsonData
}
