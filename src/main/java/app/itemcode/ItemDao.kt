/*
 * Room generates the bodies of these abstract queries; every single-row query matches on
 * raw_value, and observeAll returns a Flow that Room re-runs whenever the table changes.
 */
package app.itemcode

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * Queries of the item_codes table (scan and create history). ItemDatabase is its generated
 * implementation.
 */
@Dao
abstract class ItemDao {
    @Query("SELECT * FROM item_codes")
    abstract fun observeAll(): Flow<List<ItemCodeEntity>>

    /**
     * Returns null when no row has that raw_value.
     */
    @Query("SELECT * FROM item_codes WHERE raw_value = :s")
    abstract fun findByRawValue(s: String): ItemCodeEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: ItemCodeEntity): Long

    /**
     * z is stored in the boolean column; a raw_value with no row changes nothing.
     */
    @Query("UPDATE item_codes SET favorite = :z WHERE raw_value = :s")
    abstract fun updateFavorite(s: String, z: Boolean)

    @Query("DELETE FROM item_codes WHERE raw_value = :s")
    abstract fun deleteByRawValue(s: String)
}
