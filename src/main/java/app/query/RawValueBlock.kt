/*
 * Runs one statement on the item_codes table for a single raw_value, as a function that receives
 * an open SQLiteConnection. Each call prepares its SQL, binds rawValue as the only parameter and
 * closes the statement through use, even when a step or a column lookup throws. Callers get back
 * Any? and must cast it themselves.
 */
package app.query

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.itemcode.ItemCodeEntity

/**
 * ItemDatabase's statements on one row, picked by [kind]: 1 deletes the row with [rawValue],
 * 2 reads it (null when there is none).
 */
class RawValueBlock(private val rawValue: String, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Only kind 1 deletes; every other value, 2 or not, falls through to the read below.
        if (kind == 1) {
            connection.prepare("DELETE FROM item_codes WHERE raw_value = ?").use { statement ->
                statement.bindText(1, rawValue)
                // The step's result is not checked, so a delete that matches no row looks the same
                // as one that does.
                statement.step()
            }
            // A delete always answers Unit, while a read that finds nothing answers null, so the
            // two results stay distinct.
            return Unit
        }
        connection.prepare("SELECT * FROM item_codes WHERE raw_value = ?").use { statement ->
            statement.bindText(1, rawValue)
            // With no matching row the result is null; when several rows match, only the first is
            // read.
            if (!statement.step()) return null
            // Columns are found by name, so their order in the table doesn't matter, and a missing
            // column throws; scan_code and favorite are stored as integers, and any non-zero value
            // reads as true.
            return ItemCodeEntity(
                rawValue = statement.getText(getColumnIndexOrThrow(statement, "raw_value")),
                type = statement.getText(getColumnIndexOrThrow(statement, "type")),
                scanCode = statement.getLong(getColumnIndexOrThrow(statement, "scan_code")) != 0L,
                noteValue = statement.getText(getColumnIndexOrThrow(statement, "note_value")),
                favorite = statement.getLong(getColumnIndexOrThrow(statement, "favorite")) != 0L,
                date = statement.getLong(getColumnIndexOrThrow(statement, "date")),
                jsonData = statement.getText(getColumnIndexOrThrow(statement, "json_data"))
            )
        }
    }
}
