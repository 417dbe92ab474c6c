/*
 * Creates SQLite cursors after binding the query's parameters, so values chosen at call time reach
 * the query. Kind 0 hands an object array to StatementUtils.bind. Any other kind walks the arrays
 * of an f_2 and binds one value per slot.
 */
package app.db.cursor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import k1.f_2

class BindingCursorFactory(val bindings: Any?, val kind: Int) :
    SQLiteDatabase.CursorFactory {
    override fun newCursor(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {
        when (kind) {
            0 -> {
                StatementUtils.bind(query, bindings as Array<Any>)
                return SQLiteCursor(driver, editTable, query)
            }
            else -> {
                query!!
                val args = bindings as f_2
                // Starts at 1 because SQLite parameter positions are 1-based. The code in e[i]
                // picks whether f, g, h or i supplies the value, and codes outside 1 to 5 leave
                // that parameter unbound.
                for (i in 1 until args.e.size) {
                    when (args.e[i]) {
                        1 -> query.bindLong(i, args.f[i])
                        2 -> query.bindDouble(i, args.g[i])
                        3 -> query.bindString(i, args.h[i])
                        4 -> query.bindBlob(i, args.i[i])
                        5 -> query.bindNull(i)
                    }
                }
                return SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
