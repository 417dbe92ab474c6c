/*
 * Bundles several one-argument operations behind one function object, and the kind set at
 * construction picks which one invoke runs. Most kinds only cast the argument, throwing
 * ClassCastException on a mismatch, and then return Unit, the argument itself or a simple test on
 * it. Kind 5 takes a SQLite connection, reads every row of item_codes into a list of
 * ItemCodeEntity and closes the statement before returning.
 */
package app.barcode

import androidx.room.util.getColumnIndexOrThrow
import app.itemcode.ItemCodeEntity
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.ArrayList

class QueryFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                arg as Void?
                Unit
            }
            1 -> (arg as Sequence<*>).iterator()
            2 -> arg
            // Returns a Boolean that is true only for a null argument.
            3 -> arg == null
            4 -> arg as String
            5 -> {
                val cursor = (arg as SQLiteConnection).prepare("SELECT * FROM item_codes")
                try {
                    // Column positions are looked up by name once, before the loop, so a missing
                    // column throws before any row is read.
                    val rawValueIndex = getColumnIndexOrThrow(cursor, "raw_value")
                    val typeIndex = getColumnIndexOrThrow(cursor, "type")
                    val scanCodeIndex = getColumnIndexOrThrow(cursor, "scan_code")
                    val noteValueIndex = getColumnIndexOrThrow(cursor, "note_value")
                    val favoriteIndex = getColumnIndexOrThrow(cursor, "favorite")
                    val dateIndex = getColumnIndexOrThrow(cursor, "date")
                    val jsonDataIndex = getColumnIndexOrThrow(cursor, "json_data")
                    val result = ArrayList<ItemCodeEntity>()

                    // Each step moves to the next row and returns false after the last one, which
                    // ends the loop. An empty table gives an empty list.
                    while (cursor.step()) {
                        result.add(
                            ItemCodeEntity(
                                rawValue = if (cursor.isNull(rawValueIndex)) {
                                    ""
                                } else {
                                    // NULL text columns become empty strings, so raw_value, type,
                                    // note_value and json_data are never null in the entity.
                                    cursor.getText(rawValueIndex)
                                },
                                type = if (cursor.isNull(typeIndex)) {
                                    ""
                                } else {
                                    cursor.getText(typeIndex)
                                },
                                scanCode = cursor.getLong(scanCodeIndex).toInt() != 0,
                                noteValue = if (cursor.isNull(noteValueIndex)) {
                                    ""
                                } else {
                                    cursor.getText(noteValueIndex)
                                },
                                favorite = cursor.getLong(favoriteIndex).toInt() != 0,
                                date = cursor.getLong(dateIndex),
                                jsonData = if (cursor.isNull(jsonDataIndex)) {
                                    ""
                                } else {
                                    cursor.getText(jsonDataIndex)
                                }
                            )
                        )
                    }

                    result
                } finally {
                    // Runs even when reading a row throws, so the prepared statement is always
                    // closed.
                    cursor.close()
                }
            }
            6 -> {
                arg as Boolean
                Unit
            }
            7 -> {
                Unit
            }
            8 -> {
                arg as Boolean
                Unit
            }
            9 -> (arg as SQLiteStatement).step()
            10 -> {
                arg as Boolean
                Unit
            }
            11 -> {
                arg as Boolean
                Unit
            }
            12 -> {
                arg as Boolean
                Unit
            }
            else -> {
                // Every kind above 12, and any negative kind, ends here and accepts only a
                // Boolean.
                arg as Boolean
                Unit
            }
        }
    }
}
