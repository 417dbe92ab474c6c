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
    val scanCode: Boolean,

    @ColumnInfo(name = "note_value")
    val noteValue: String,

    @ColumnInfo(name = "favorite")
    var favorite: Boolean,

    @ColumnInfo(name = "date")
    val date: Long,

    @ColumnInfo(name = "json_data")
    val jsonData: String
)
