/*
 * Click handler for the bottom SMS screen: kind 0 sends the code by SMS and any other kind by MMS,
 * using the fragment's context.
 */
package app.result.sms

import app.barcode.ExternalIntents
import com.elnetra.featuremain.data.ItemCode

class SmsCodeBottomClickAction(
    private val fragment: ScanResultSmsBottomFragment,
    private val code: ItemCode.SMSCode,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() = when (kind) {
        // requireContext throws IllegalStateException if a click arrives after the fragment has
        // detached.
        0 -> ExternalIntents.sendSmsCode(fragment.requireContext(), code)
        else -> ExternalIntents.sendMmsCode(fragment.requireContext(), code)
    }
}
