package app.base

import androidx.recyclerview.widget.GridLayoutManager
import com.elnetra.featuremain.data.CodeType

/**
 * Works with the 3-column grid set up in CreateQrFragment.
 */
class CreateSpanSizeLookup(private val fragment: CreateQrFragment) : GridLayoutManager.SpanSizeLookup() {
    // Text, barcode and social media entries span the full row of 3 columns
    override fun getSpanSize(position: Int): Int {
        // A position out of range gives null and a full-width span of 3.
        val code = fragment.createQRCodeAdapter.currentList.getOrNull(position)
        return if (code != null && code.codeType.id != CodeType.TextQRCode().id && code.codeType.id != CodeType.TextBarcode().id && code.codeType.id != CodeType.TextSocialMedia().id) 1 else 3
    }
}
