/*
 * Implements ItemDao over a Room database through Room's createFlow and performBlocking helpers.
 * performBlocking takes the flags read-only and in-transaction. Reads use true and false, and
 * writes use false and true. The SQL work for each call sits in separate callable block objects,
 * some picked by a number passed to their constructor.
 */
package app.itemcode

import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.barcode.QueryFunction
import app.query.RawValueBlock
import com.elnetra.featuremain.local.ItemCodeLocalDatabase_Impl
import kotlinx.coroutines.flow.Flow

class ItemDatabase (val database: ItemCodeLocalDatabase_Impl) : ItemDao() {
    /**
     * The insert adapter that insert uses to write an entity and get its row id.
     */
    val converters: ItemCodeInsertAdapter = ItemCodeInsertAdapter()

    init {
        ItemCodeUpdateAdapter()
        ItemCodeUpdateAdapter()
    }

    /**
     * createFlow runs QueryFunction(5) again whenever Room reports a change to item_codes and
     * emits each new list.
     */
    override fun observeAll() : Flow<List<ItemCodeEntity>> {
        val sql = QueryFunction(5)
        return createFlow(
            database,
            true,
            arrayOf("item_codes"),
            sql as (SQLiteConnection) -> List<ItemCodeEntity>
        )
    }

    /**
     * Runs read-only and outside a transaction; the block's result is cast to a nullable entity.
     */
    override fun findByRawValue(s: String) : ItemCodeEntity? {
        return (performBlocking(database, true, false, RawValueBlock(
            s,
            2
        )) as ItemCodeEntity?)
    }

    /**
     * Runs writable inside a transaction, with the flag and raw value handed to
     * ItemUpdateFavoritesBlock.
     */
    override fun updateFavorite(s: String, z: Boolean) {
        performBlocking(database, false, true, ItemUpdateFavoritesBlock(
            z,
            s
        ))
    }

    override fun deleteByRawValue(s: String) {
        performBlocking(database, false, true, RawValueBlock(
            s,
            1
        ))
    }

    /**
     * Returns whatever insertAndReturnId gives for this entity, inside a writable transaction.
     */
    override fun insert(entity: ItemCodeEntity): Long {
        return performBlocking(database, false, true) { connection ->
            converters.insertAndReturnId(connection, entity)
        }
    }
}
