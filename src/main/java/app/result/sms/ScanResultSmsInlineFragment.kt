package app.result.sms

import app.barcode.ExternalIntents
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

class ScanResultSmsInlineFragment : ScanResultSmsFragment() {
    /**
     * Assumes the code is an SMS code, as the caller only invokes this after that check; any other
     * type makes the cast throw.
     */
    override fun bindExtraContent(code: ItemCode) {
        val smsCode = code as ItemCode.SMSCode
        // Leave both content rows as they are when the message body is empty
        if (smsCode.body.length == 0) return
        val pad = resources.getDimensionPixelSize(R.dimen._8dp)
        // Both rows use the same 8dp padding taken from resources.
        ExternalIntents.setCopyableText(childBinding.resultLayout.tvContent1, smsCode.phone, pad)
        ExternalIntents.setCopyableText(childBinding.resultLayout.tvContent2, smsCode.body, pad)
    }
}
