/*
 * Executes SQL that returns no rows through a statement compiled once at construction. Values are
 * bound by index, and step runs the statement and reports no row. Every column reader throws the
 * "no row" error, because such a statement never has a current row. Every method except reset and
 * close first checks that the statement is still open.
 */
package data.sqlite

import app.errors.TypeUtilsKt
import database.support.SupportDatabase

class SqliteStatement(
    db: SupportDatabase,
    sql: String,
) : SqliteStatementBase(db, sql) {

    val statement = db.compileStatement(sql)

    override fun bindLong(index: Int, value: Long) {
        ensureOpen()
        statement.bindLong(index, value)
    }

    override fun bindText(index: Int, value: String) {
        ensureOpen()
        statement.bindString(index, value)
    }

    override fun bindNull(index: Int) {
        ensureOpen()
        statement.bindNull(index)
    }

    override fun getLong(index: Int): Long {
        ensureOpen()
        throw TypeUtilsKt.throwError(21, "no row")
    }

    override fun getText(index: Int): String {
        ensureOpen()
        throw TypeUtilsKt.throwError(21, "no row")
    }

    override fun isNull(index: Int): Boolean {
        ensureOpen()
        throw TypeUtilsKt.throwError(21, "no row")
    }

    override fun getColumnCount(): Int {
        ensureOpen()
        return 0
    }

    override fun getColumnName(index: Int): String {
        ensureOpen()
        throw TypeUtilsKt.throwError(21, "no row")
    }

    override fun reset() {

    }

    /**
     * Always returns false, so a caller that loops until false stops after one execution; calling
     * step again executes the statement again.
     */
    override fun step(): Boolean {
        ensureOpen()
        statement.delegate.execute()
        return false
    }

    override fun close() {
        statement.close()
        closed = true
    }

}
