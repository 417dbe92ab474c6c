/*
 * Looks up the CodeType for the scanned code's format, derives a display label and a
 * two-dimensional flag, and passes the raw content, label and flag to MatchState.generated.
 */
package app.barcode

import app.state.MatchState
import android.content.Context
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel

class CodeDialogCoroutine(
  val context: Context,
  val code: ItemCode,
  val viewModel: MainViewModel
) {
  suspend fun run(): Unit {
    val type = CodeType.fromFormat(code.formatValue)
    val helper = MatchState(context, viewModel)
    val content = code.rawValue
    val typeId = type?.typeId
    val label = CodeType.nameOf(typeId)
    // A format that CodeType.fromFormat maps to null counts as two-dimensional, the same as
    // DATA_MATRIX and AZTEC.
    val isTwoD = type == null || type is CodeType.DATA_MATRIX || type is CodeType.AZTEC
    helper.generated(content, label, isTwoD)
  }
}
