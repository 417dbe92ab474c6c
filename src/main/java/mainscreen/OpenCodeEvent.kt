package mainscreen

import com.elnetra.featuremain.ui.UiEvent

/**
 * Opens the create form of [codeTypeId] (the kinds menu, or text shared to the app, which comes
 * as [text]).
 */
class OpenCodeEvent(val codeTypeId: Long, val text: String?) : UiEvent(0)
