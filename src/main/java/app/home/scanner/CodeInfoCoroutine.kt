/*
 * Passes a code's raw value and type name to `MatchState`. The flag is true for unknown, Data
 * Matrix or Aztec types.
 */
package app.home.scanner

import app.state.MatchState
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode

internal suspend fun CameraHomeFragment.codeInfo(code: ItemCode) {
  val type = CodeType.fromValue(code.typeValue)
  MatchState(
    requireContext(), viewModel
  ).generated(
    code.rawValue,
    CodeType.getNameFor(type?.typeId),
    type == null || type is CodeType.DATA_MATRIX || type is CodeType.AZTEC,
  )
}
