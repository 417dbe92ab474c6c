package app.itemcode

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Update adapter of ItemDatabase: the row with the entity's raw_value takes all its columns.
 */
class ItemCodeUpdateAdapter : EntityDeleteOrUpdateAdapter<ItemCodeEntity>() {
    /**
     * The update sets all seven columns, including raw_value itself, and finds the row by its old
     * raw_value.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `item_codes` SET `raw_value` = ?,`type` = ?,`scan_code` = ?,`note_value` = ?,`favorite` = ?,`date` = ?,`json_data` = ? WHERE `raw_value` = ?"

    override fun bind(statement: SQLiteStatement, entity: ItemCodeEntity) {
        // Reusing the insert binding fills parameters 1 to 7, so the SET list must keep the
        // insert's column order.
        ItemCodeInsertAdapter().bind(statement, entity)
        // Parameter 8 is the WHERE key, bound to the same raw value, so the key never changes.
        statement.bindText(8, entity.rawValue)
    }
}
