package app.scanresult2

import app.barcode.ExternalIntents
import com.elnetra.featuremain.data.ItemCode

/**
 * Click action for a mail result: type 0 sends an e-mail,
 * any other type adds the address to the contacts.
 */
internal class MailAction(
    private val fragment: ScanResultFragment,
    private val item: ItemCode.MailCode,
    private val type: Int,
) : Function0<Unit> {

    override fun invoke() {
        val fragment = this.fragment
        // Type 0 is wired to the send-email button; any other value adds the address as a contact
        // with no name.
        when (type) {
            0 -> {
                val item = this.item
                val requireContext = fragment.requireContext()
                ExternalIntents.sendEmail(requireContext, item.address, item.subject, item.body)
                return
            }

            else -> {
                val item2 = this.item
                val requireContext2 = fragment.requireContext()
                // The trailing 251 is passed through unchanged to addContactPhoneEmail.
                ExternalIntents.addContactPhoneEmail(requireContext2, null, item2.address)
                return
            }
        }
    }
}
