package app.barcode.create

import androidx.lifecycle.lifecycleScope
import com.elnetra.featuremain.data.CodeType
import app.state.MatchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GenerateCoroutine(
    private val fragment: CreateBarCodeFragment,
    private val data: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // These four formats are passed as a flag to the matching step.
        val matchesCodeType = fragment.getCodeTypeId() == CodeType.DATA_MATRIX().id ||
            fragment.getCodeTypeId() == CodeType.AZTEC().id ||
            fragment.getCodeTypeId() == CodeType.PRODUCT().id ||
            fragment.getCodeTypeId() == CodeType.ISBN().id
        val context = fragment.requireContext()
        val matchState = MatchState(context, fragment.activityViewModel.value)
        val typeName = CodeType.typeName(fragment.getCodeTypeId())
        val data = this.data
        // The local copy of data is what the insert block receives.
        matchState.generate(data, typeName, matchesCodeType) { fragment.lifecycleScope.launch(block = SaveResultCoroutine(it, fragment, data)) }
    }
}
