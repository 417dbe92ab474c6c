/*
 * Click action for the full phone result screen, chosen by actionType: 0 calls the number, 1 adds
 * it to contacts, 2 shows it through the host, and any other value shares it.
 */
package app.phonecode.ui

import app.barcode.addContactPhoneEmail
import app.barcode.callPhone
import app.barcode.shareMessage
import com.elnetra.featuremain.data.ItemCode

class PhoneCodeAction(
    private val host: PhoneResultFragment,
    private val phoneCode: ItemCode.PhoneCode,
    private val actionType: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (actionType) {
            0 -> host.requireContext().callPhone(phoneCode.phone)
            1 -> host.requireContext().addContactPhoneEmail(phoneCode.phone)
            2 -> host.showMessage(phoneCode.phone)
            else -> host.requireContext().shareMessage(phoneCode.phone)
        }
    }
}
