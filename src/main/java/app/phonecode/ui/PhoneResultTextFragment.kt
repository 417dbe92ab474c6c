/*
 * Phone result screen that makes the name and number copyable.
 */
package app.phonecode.ui

import app.barcode.setCopyableText
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

class PhoneResultTextFragment : PhoneResultFragment() {

    override fun onPhoneCodeBound(code: ItemCode) {
        // The cast holds because bindResult calls this hook only with a PhoneCode.
        val phoneCode = code as ItemCode.PhoneCode
        // With an empty name, both fields keep the plain text set by the base class.
        if (phoneCode.name.isEmpty()) return

        val copyableRippleRadius = resources.getDimensionPixelSize(R.dimen._8dp)
        childBinding.resultLayout.tvContent1.setCopyableText(phoneCode.name, copyableRippleRadius)
        childBinding.resultLayout.tvContent2.setCopyableText(phoneCode.phone, copyableRippleRadius)
    }
}
