/*
 * Click action for the bottom phone result: action type 0 calls callPhone with the scanned number,
 * and every other value calls addContactPhoneEmail instead.
 */
package app.phonecode.ui

import app.barcode.addContactPhoneEmail
import app.barcode.callPhone
import com.elnetra.featuremain.data.ItemCode

class PhoneBottomAction(
    private val host: PhoneBottomFragment,
    private val phoneCode: ItemCode.PhoneCode,
    private val actionType: Int,
) : (() -> Unit) {
    override fun invoke() {
        when (actionType) {
            0 -> host.requireContext().callPhone(phoneCode.phone)
            else -> host.requireContext().addContactPhoneEmail(phoneCode.phone)
        }
    }
}
