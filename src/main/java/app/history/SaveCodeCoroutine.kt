/*
 * Records the item code through MatchState.generated, passing its raw value, a type name and a
 * flag whose rule depends on the screen mode.
 */
package app.history

import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.CoroutineScope
import app.state.MatchState
import app.dialogs2.Screen

class SaveCodeCoroutine(
    private val itemCode: ItemCode,
    private val fragment: HistoryFragment,
    private val mode: Screen
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // fromValue can return null. In that case the name is looked up by the format's id
        // instead.
        val typeCode = CodeType.fromValue(itemCode.typeValue)
        // True for Data Matrix, Aztec, product and ISBN formats, and for any kind that is not a
        // barcode.
        val isContinuous =
            itemCode.format.id == CodeType.DATA_MATRIX().id || itemCode.format.id == CodeType.AZTEC().id
                    || itemCode.format.id == CodeType.PRODUCT().id || itemCode.format.id == CodeType.ISBN().id
                    || !itemCode.format.isBarCode

        MatchState(
            fragment.requireContext(), fragment.mainViewModel
        ).generated(
            itemCode.rawValue,
            CodeType.getNameFor(typeCode?.id ?: itemCode.format.id),
            if (mode == Screen.HISTORY_CREATE) isContinuous
            else typeCode == null || typeCode is CodeType.DATA_MATRIX || typeCode is CodeType.AZTEC,
        )
    }
}
