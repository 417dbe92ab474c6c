/*
 * Adds a URL view to the image result screen: it inflates its own child layout, underlines the
 * scanned URL, and opens it when the text or the open-web button is tapped. createViewBinding must
 * run before showItemCode, because showItemCode writes to the lateinit childBinding that it sets.
 * Nothing URL-specific happens unless the view model's item code is a URL code.
 */
package app.webresult

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import extensions.animatedTouchFeedback
import extensions.setOnImageClick
import app.barcode.openUrlOrSearch
import app.resultscan.ImageResultScanFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemResultScanWebBottomBinding

class WebResultBottomFragment : ImageResultScanFragment() {
    lateinit var childBinding: ItemResultScanWebBottomBinding

    override fun createViewBinding(): ViewBinding {
        // The false flag means the parent's root only supplies layout params, and the view is not
        // attached here.
        childBinding = ItemResultScanWebBottomBinding.inflate(
            LayoutInflater.from(context),
            binding.root,
            false,
        )

        return childBinding
    }

    /**
     * The callback runs once, right away, and only for URL codes; for any other item code it never
     * runs.
     */
    override fun addResultCallback(callback: (result: String) -> Unit) {
        val urlCode = viewModel.itemCode as? ItemCode.UrlCode
        if (urlCode != null) {
            callback(urlCode.url)
        }
    }

    override fun showItemCode() {
        // The base content is shown first, and the URL parts are added on top of it.
        super.showItemCode()
        val urlCode = viewModel.itemCode as? ItemCode.UrlCode
        if (urlCode != null) {
            val url = urlCode.url
            childBinding.tvContent.text = SpannableString(url).apply {
                setSpan(
                    UnderlineSpan(),
                    0,
                    url.length,
                    0,
                )
            }
            childBinding.tvContent.setOnImageClick {
                requireContext().openUrlOrSearch(urlCode.url)
            }

            childBinding.tvOpenWeb.animatedTouchFeedback {
                requireContext().openUrlOrSearch(urlCode.url)
            }

            // This config changes only the open-web button's background; otherwise the layout's
            // default stays.
            if (uiState.config().useStrokeButtons) {
                childBinding.tvOpenWeb.setBackgroundResource(R.drawable.bg_all_ripple_stroke_radius_64)
            }
        }
    }
}
