/*
 * Wraps a SupportDatabase as a Database and picks a statement class from the first three letters
 * of the trimmed SQL, case-insensitively; closing the connection closes the database.
 */
package data.sqlite

import database.Database
import database.support.SupportDatabase
import java.util.Locale

class SqliteConnection(
    val db: SupportDatabase,
) : Database {
    override fun prepareStatement(sql: String): SqliteStatementBase {
        val trimmed = sql.trim()
        // Only statements that can return rows get the query implementation.
        val isQuery = trimmed.length >= 3 && when (trimmed.substring(0, 3).uppercase(Locale.ROOT)) {
            "PRA", "SEL", "WIT" -> true
            else -> false
        }
        // For example " select 1" trims to "SELECT…" and becomes a query, while "UPDATE t…" gets
        // SqliteStatement.
        return if (isQuery) {
            SqliteQueryStatement(db, sql)
        } else {
            SqliteStatement(db, sql)
        }
    }

    override fun close() {
        db.close()
    }

}
