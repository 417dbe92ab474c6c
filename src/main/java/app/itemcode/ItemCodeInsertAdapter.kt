/*
 * Binds an item code entity to an INSERT OR REPLACE on item_codes, so saving a code whose
 * raw_value conflicts replaces that row; ItemCodeUpdateAdapter calls the same bind and adds an
 * eighth parameter.
 */
package app.itemcode

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Insert adapter of ItemDatabase: a row with the same raw_value is replaced.
 */
class ItemCodeInsertAdapter : EntityInsertAdapter<ItemCodeEntity>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `item_codes` (`raw_value`,`type`,`scan_code`,`note_value`,`favorite`,`date`,`json_data`) VALUES (?,?,?,?,?,?,?)"

    /**
     * Placeholder indexes are 1-based and follow the column order in createQuery; changing one
     * means changing the other.
     */
    public override fun bind(statement: SQLiteStatement, entity: ItemCodeEntity) {
        statement.bindText(1, entity.rawValue)
        statement.bindText(2, entity.type)
        // Booleans are stored as 1 or 0: a true scanCode binds 1 at index 3.
        statement.bindLong(3, if (entity.scanCode) 1L else 0L)
        statement.bindText(4, entity.noteValue)
        statement.bindLong(5, if (entity.favorite) 1L else 0L)
        statement.bindLong(6, entity.date)
        statement.bindText(7, entity.jsonData)
    }
}
