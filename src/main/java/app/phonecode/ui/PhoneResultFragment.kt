/*
 * Base result screen for a scanned phone code. createViewBinding must run first, because it sets
 * childBinding, which bindResult reads. bindResult fills in the name and number and lets a
 * subclass adjust them through onPhoneCodeBound. It then wires two buttons and two toolbar icons
 * to PhoneCodeAction with types 0 to 3.
 */
package app.phonecode.ui

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.elnetra.featuremain.R
import app.resultscan.QrResultScanFragment
import app.ui.binding.ResultSummaryBinding
import extensions.bindClick
import extensions.makeTouchable
import extensions.setClickListener
import extensions.setVisible
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

abstract class PhoneResultFragment : QrResultScanFragment() {

    protected lateinit var childBinding: ResultSummaryBinding

    override fun createViewBinding(): ViewBinding {
        val contentView = LayoutInflater.from(context).inflate(R.layout.item_result_scan_phone, binding.root, false)
        // missingId tracks the id looked up last, so the exception names the first view the layout
        // lacks.
        var missingId = R.id.content
        val resultLayout = ViewBindings.findChildViewById<ContentResultLayout>(contentView, missingId)
        if (resultLayout != null) {
            missingId = R.id.tvAddToContact
            val tvAddToContact = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
            if (tvAddToContact != null) {
                missingId = R.id.tvCall
                val tvCall = ViewBindings.findChildViewById<AppCompatTextView>(contentView, missingId)
                if (tvCall != null) {
                    childBinding = ResultSummaryBinding(contentView as LinearLayoutCompat, resultLayout, tvAddToContact, tvCall, 4)
                    return childBinding
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(missingId))
    }

    override fun bindResult() {
        super.bindResult()

        (viewModel.itemCode as? ItemCode.PhoneCode)?.run {
            // Nothing here runs unless the item code is a PhoneCode; an empty name hides its row.
            childBinding.resultLayout.line1.setVisible(name.isNotEmpty())
            childBinding.resultLayout.tvContent1.text = name
            childBinding.resultLayout.tvContent2.text = phone

            // The hook runs after the default texts are set, so an override can replace them. It
            // also runs before any listener is attached.
            onPhoneCodeBound(this)

            childBinding.secondaryText.makeTouchable().setClickListener(PhoneCodeAction(this@PhoneResultFragment, this, 0))
            childBinding.primaryText.makeTouchable().setClickListener(PhoneCodeAction(this@PhoneResultFragment, this, 1))
            // ivRightThree shows the number through showMessage, while ivRightTwo shares it
            // through the fallback branch of PhoneCodeAction.
            binding.toolbar.ivRightThree.bindClick(PhoneCodeAction(this@PhoneResultFragment, this, 2))
            binding.toolbar.ivRightTwo.bindClick(PhoneCodeAction(this@PhoneResultFragment, this, 3))
        }
    }

    /**
     * Does nothing by default; bindResult only calls it with a PhoneCode.
     */
    open fun onPhoneCodeBound(code: ItemCode) = Unit

}
