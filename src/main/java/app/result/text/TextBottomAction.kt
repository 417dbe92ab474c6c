/*
 * Invoked as a click callback, it hands the text code's content to one external action chosen by
 * kind: 0 opens a URL or search, 1 composes an SMS, and anything else sends an email.
 */
package app.result.text

import app.barcode.ExternalIntents
import com.elnetra.featuremain.data.ItemCode

class TextBottomAction(private val fragment: TextBottomSheet, private val code: ItemCode.TextCode, private val kind: Int) :
    () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> ExternalIntents.openUrlOrSearch(fragment.requireContext(), code.content)
            1 -> ExternalIntents.openSmsComposer(fragment.requireContext(), code.content)
            else -> ExternalIntents.sendEmail(fragment.requireContext(), "", "", code.content)
        }
    }
}
