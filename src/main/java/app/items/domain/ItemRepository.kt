package app.items.domain

import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.flow.Flow

/**
 * The history of scanned and created codes; app/items/data/ItemRepositoryImpl keeps it in the
 * item_codes table.
 */
interface ItemRepository {
    /** Stores the code (replacing one with the same raw value) and returns it as stored. */
    fun save(code: ItemCode): ItemCode

    /**
     * Returns nothing, so a caller that needs the stored form of a code uses save.
     */
    fun saveItems(items: List<ItemCode>)

    /** Flips the stored favorite flag of the code and returns the new value. */
    fun toggleItem(item: ItemCode): Boolean

    /** Every stored code, again on each change of the table. */
    fun getAllItems(): Flow<List<ItemCode>>

    /**
     * Takes whole codes rather than raw values, and returns nothing.
     */
    fun delete(items: List<ItemCode>)
}
