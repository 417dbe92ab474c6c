/*
 * Runs transactions and single statements on one SqliteConnection. A transaction begins in the
 * requested SQLite mode and runs the block with a SqliteTransactionScope over this transactor. It
 * is marked successful only if the block returns, and it is always ended in finally.
 * runWithStatement prepares a statement, hands it to the block and closes it through use, even
 * when the block throws.
 */
package data.sqlite

import data.TransactionScope
import data.TransactionType
import data.Transactor
import data.access.AnnotationSource
import database.Database
import database.Statement

class SqliteTransactor(
    val connection: SqliteConnection,
) : AnnotationSource, Transactor {
    override suspend fun inTransaction(): Boolean {
        return connection.db.inTransaction()
    }

    override fun getDriver(): Database {
        return connection
    }

    override suspend fun <R : Any> transactWithType(type: TransactionType, block: suspend TransactionScope.() -> R): R {
        return runTransaction(type, block)
    }

    override suspend fun <R : Any> runWithStatement(sql: String, block: (Statement) -> R): R {
        return connection.prepareStatement(sql).use { statement ->
            block(statement)
        }
    }

    suspend fun <R : Any> runTransaction(
        type: TransactionType,
        block: suspend TransactionScope.() -> R,
    ): R {
        val database = connection.db
        // Queried before starting; the result is not used.
        database.inTransaction()

        when (type) {
            TransactionType.DEFERRED -> database.beginDeferredTransaction()
            TransactionType.IMMEDIATE -> database.beginImmediateTransaction()
            TransactionType.EXCLUSIVE -> database.beginExclusiveTransaction()
        }

        return try {
            val result = SqliteTransactionScope(this).block()
            // Reached only when the block returns normally; an exception skips this, so
            // endTransaction ends the transaction without it being marked successful.
            database.setTransactionSuccessful()
            result
        } finally {
            database.endTransaction()
            if (!database.inTransaction()) {
                // Nothing else happens once the outermost transaction has ended.
            }
        }
    }
}
