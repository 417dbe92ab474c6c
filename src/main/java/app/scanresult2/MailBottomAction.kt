/*
 * Click handler for the bottom-sheet mail result: type 0 opens an e-mail to the item's address
 * with its subject and body, and any other type adds the address as a contact with no phone.
 */
package app.scanresult2

import app.barcode.ExternalIntents
import com.elnetra.featuremain.data.ItemCode

internal class MailBottomAction(
    private val fragment: ScanResultBottomFragment,
    private val item: ItemCode.MailCode,
    private val type: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> ExternalIntents.sendEmail(
                fragment.requireContext(),
                item.address,
                item.subject,
                item.body
            )

            else -> ExternalIntents.addContactPhoneEmail(
                fragment.requireContext(),
                null,
                item.address
            )
        }
    }
}
