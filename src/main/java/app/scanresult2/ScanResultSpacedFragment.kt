/*
 * Mail result screen that, when a subject or body is present, redraws the three content rows as
 * copyable text and passes the _8dp dimension in pixels.
 */
package app.scanresult2

import app.barcode.ExternalIntents
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode

internal class ScanResultSpacedFragment : ScanResultFragment() {
    override fun bindExtraRows(item: ItemCode) {
        val mailItem = item as ItemCode.MailCode
        val subject = mailItem.subject
        // This is the same empty test that hides the note row, so a bare address keeps its plain
        // text.
        if (subject.isEmpty() && mailItem.body.isEmpty()) return
        val spacing = resources.getDimensionPixelSize(R.dimen._8dp)
        ExternalIntents.setCopyableText(childBinding.resultLayout.tvContent1, mailItem.address, spacing)
        ExternalIntents.setCopyableText(childBinding.resultLayout.tvContent2, subject, spacing)
        ExternalIntents.setCopyableText(childBinding.resultLayout.tvContent3, mailItem.body, spacing)
    }
}
