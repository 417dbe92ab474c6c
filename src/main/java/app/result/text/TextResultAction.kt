/*
 * Dispatches a result-screen action for a text code by kind: 0 opens a URL or search, 1 and 5 show
 * the content as a message, 3 composes an SMS, 4 sends an email, and 2, 6 or any other value
 * shares the text.
 */
package app.result.text

import app.barcode.ExternalIntents
import com.elnetra.featuremain.data.ItemCode

class TextResultAction(
    private val fragment: TextResultFragment,
    private val code: ItemCode.TextCode,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> ExternalIntents.openUrlOrSearch(fragment.requireContext(), code.content)
            1 -> fragment.showMessage(code.content)
            2 -> ExternalIntents.shareText(fragment.requireContext(), code.content)
            3 -> ExternalIntents.openSmsComposer(fragment.requireContext(), code.content)
            4 -> ExternalIntents.sendEmail(fragment.requireContext(), "", "", code.content)
            5 -> fragment.showMessage(code.content)
            else -> ExternalIntents.shareText(fragment.requireContext(), code.content)
        }
    }
}
