/*
 * Fills the address, phone, mail and url rows of a contact result with copyable text, each padded
 * by the 8dp dimension converted to pixels.
 */
package app.contactresult

import app.barcode.setCopyableText
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

class ContactResultDetails : BaseContactResultFragment() {
    override fun onContactBound(itemCode: ItemCode) {
        // Callers must pass an ItemCode.ContactCode, because any other kind throws
        // ClassCastException here.
        val item = itemCode as ItemCode.ContactCode
        val padding = resources.getDimensionPixelSize(R.dimen._8dp)
        childBinding.resultLayout.tvContent5.setCopyableText(item.address, padding)
        childBinding.resultLayout.tvContent6.setCopyableText(item.phone, padding)
        childBinding.resultLayout.tvContent7.setCopyableText(item.mail, padding)
        childBinding.resultLayout.tvContent8.setCopyableText(item.url, padding)
    }
}
