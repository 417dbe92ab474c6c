/*
 * Adds the URL parts to the QR result screen after the base binding: it underlines the URL, opens
 * it from the text or the open-web button, and sets the toolbar's second and third icons to share
 * it and show it as a message. childBinding is set in createViewBinding and must exist before
 * bindResult runs.
 */
package app.webresult

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import extensions.animatedTouchFeedback
import extensions.setOnImageClick
import app.barcode.openUrlOrSearch
import app.barcode.shareText
import app.resultscan.QrResultScanFragment
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemResultScanWebBinding

class WebResultFragment : QrResultScanFragment() {
    lateinit var childBinding : ItemResultScanWebBinding
    override fun createViewBinding(): ViewBinding {
        childBinding = ItemResultScanWebBinding.inflate(LayoutInflater.from(context), binding.root, false)

        return childBinding
    }

    override fun bindResult() {
        super.bindResult()
        val itemCode = viewModel.itemCode
        // A non-URL code gives null, so both blocks below are skipped and no click handlers are
        // set.
        val url = (itemCode as? ItemCode.UrlCode)?.url
        url?.let {
            childBinding.tvContent.text = SpannableString(it).apply {
                // The underline covers the whole string, from 0 to its length.
                setSpan(UnderlineSpan(), 0, it.length, 0)
            }
            childBinding.tvContent.setOnImageClick { requireContext().openUrlOrSearch(it) }
            childBinding.tvOpenWeb.animatedTouchFeedback {
                requireContext().openUrlOrSearch(it)
            }
        }

        url?.let {
            binding.toolbar.ivRightTwo.setOnImageClick {
                requireContext().shareText(it)
            }
            binding.toolbar.ivRightThree.setOnImageClick {
                showMessage(it)
            }
        }
    }
}
