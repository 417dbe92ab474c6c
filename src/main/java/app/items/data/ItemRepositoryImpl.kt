package app.items.data

import app.items.db.ItemDao
import app.items.domain.ItemRepository
import app.items.executor.TaskExecutor
import javax.inject.Inject

/**
 * itemDao is public so SaveItemAction can look up and insert rows directly through this
 * repository.
 */
class ItemRepositoryImpl @Inject constructor(
    val itemDao: ItemDao,
    val itemCodeDataToEntityMapper: ItemCodeDataToEntityMapper,
    val itemCodeEntityToDataMapper: ItemEntityMapper,
    val executor: TaskExecutor

) : ItemRepository
