package app.contactresult

import app.extensions.setCopyableText
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

class ContactResultDetails : BaseContactResultFragment() {
    override fun onContactBound(itemCode: ItemCode) {
        // Throws ClassCastException for any non-contact code, so callers must pass a ContactCode.
        val item = itemCode as ItemCode.ContactCode
        // The same padding is applied to all four copyable rows.
        val padding = resources.getDimensionPixelSize(R.dimen._8dp)
        binding.content.tvContent5.setCopyableText(item.address, padding)
        binding.content.tvContent6.setCopyableText(item.phone, padding)
        binding.content.tvContent7.setCopyableText(item.mail, padding)
        binding.content.tvContent8.setCopyableText(item.url, padding)
    }
}
