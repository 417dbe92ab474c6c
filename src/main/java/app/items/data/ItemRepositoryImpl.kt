/*
 * Implements the item repository on top of ItemDao, with rows addressed by rawValue. Saving is
 * handed to SaveItemAction, which reaches back into this instance's itemDao. Toggling and deleting
 * work row by row on raw values, and reads stream entities mapped to ItemCode.
 */
package app.items.data

import app.itemcode.ItemDao
import app.items.domain.ItemRepository
import app.executor.AppExecutors
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class ItemRepositoryImpl @Inject constructor(
    val itemDao: ItemDao,
    val itemCodeDataToEntityMapper: ItemCodeDataToEntityMapper,
    val itemCodeEntityToDataMapper: ItemEntityMapper,
    val executor: AppExecutors

) : ItemRepository {
    override fun save(code: ItemCode): ItemCode = SaveItemAction(this, code).save()

    override fun saveItems(items: List<ItemCode>) {
        items.forEach { save(it) }
    }

    /**
     * The returned flag is computed from the item passed in, not read back from storage.
     */
    override fun toggleItem(item: ItemCode): Boolean {
        val favorite = !item.favorite
        itemDao.updateFavorite(item.rawValue, favorite)
        return favorite
    }

    override fun getAllItems(): Flow<List<ItemCode>> =
        itemDao.observeAll().map { entities -> entities.map { ItemEntityMapper.toItemCode(it) } }

    override fun delete(items: List<ItemCode>) {
        items.forEach { itemDao.deleteByRawValue(it.rawValue) }
    }
}
