package app.items.data

import javax.inject.Inject

/**
 * ItemCode to stored row; the mapping itself is done in SaveItemAction.
 */
class ItemCodeDataToEntityMapper @Inject constructor()
