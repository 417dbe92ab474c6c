/*
 * Stores one ItemCode as an entity: valueFormat holds the encoded code and codeType is the class's
 * simple name. It inserts the entity after checking for a row with the same raw value, then
 * returns the stored entity mapped back through ItemEntityMapper. It uses the repository only for
 * its itemDao.
 */
package app.items.data

import app.itemcode.ItemCodeEntity as ItemEntity
import com.elnetra.featuremain.data.ItemCode

class SaveItemAction(
    private val repository: ItemRepositoryImpl,
    private val code: ItemCode
) {

    fun save(): ItemCode {
        val codeType = code.javaClass.simpleName
        val isScanCode = code.isScanCode
        val rawValue = code.rawValue
        val note = code.noteValue
        val isFavorite = code.isFavorite
        val date = code.date
        val current = ItemEntity(
            codeType = codeType,
            isScanCode = isScanCode,
            rawValue = rawValue,
            noteValue = note,
            favorite = isFavorite,
            date = date,
            valueFormat = ItemCode.encode(code),
        )

        // An already stored item keeps its scan flag
        val existing = repository.itemDao.findByRawValue(rawValue);
        if (existing != null) {
            current.isScanCode = existing.isScanCode
        }
        repository.itemDao.insert(current)
        // The result is rebuilt from the inserted entity, so its scan flag can differ from the
        // input code's.
        return ItemEntityMapper.Companion.toItemCode(current)
    }
}
