/*
 * Displays a scanned contact item on the result screen and hands its contact text to a caller.
 * createViewBinding supplies the child layout, and showItemCode fills that layout from
 * viewModel.itemCode. Each method that reads the item does contact-specific work only when it is
 * an ItemCode.ContactCode.
 */
package app.contactresult

import android.text.util.Linkify
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.animation.TouchFeedback
import app.click.ClickAction
import contacts.ContactDataFactory
import app.resultscan.ImageResultScanFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemResultScanContactBottomBinding

class ContactResultBottomFragment : ImageResultScanFragment() {
    /**
     * Assigned only in createViewBinding. showItemCode reads it, so any read before
     * createViewBinding has run throws UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ItemResultScanContactBottomBinding

    companion object {
        const val TYPE_CONTACT = 0
    }

    /**
     * Builds one string from the contact fields with ContactDataFactory.create and passes it to
     * callback. For any other item kind, callback is never invoked.
     */
    override fun addResultCallback(callback: (String) -> Unit) {
        val itemCode = viewModel.itemCode
        if (itemCode is ItemCode.ContactCode) {
            val item = itemCode.run {
                ContactDataFactory.create(
                    firstName, lastName, phone, mail, address, organization, url, note
                )
            }
            callback(item)
        }
    }

    override fun createViewBinding(): ViewBinding {
        // Inflated with binding.root as the parent for layout parameters but not attached to it
        // (false).
        childBinding = ItemResultScanContactBottomBinding.inflate(
            LayoutInflater.from(context), binding.root, false
        )
        return childBinding
    }

    override fun showItemCode() {
        // Runs the inherited display first, then fills the contact rows. Non-contact items fall to
        // the empty else branch.
        super.showItemCode()
        when (val item = viewModel.itemCode) {
            is ItemCode.ContactCode -> {
                childBinding.content.tvNote1.setText(R.string.tv_name)
                childBinding.content.tvContent1.text = item.firstName
                childBinding.content.tvContent3.text = item.organization
                childBinding.content.tvContent4.text = item.title
                childBinding.content.tvContent5.text = item.address
                childBinding.content.tvContent6.text = item.phone
                childBinding.content.tvContent7.text = item.mail
                childBinding.content.tvContent8.apply {
                    text = item.url
                    setLinkTextColor(requireContext().getColor(R.color.color0029FF))
                    // Turns web URLs inside the url text into tappable links, drawn in the colour
                    // set on the line above.
                    Linkify.addLinks(this, Linkify.WEB_URLS)
                }
                // The three buttons share one invoker type and differ only in its last argument: 0
                // for add-contact, 1 for call and 2 for direction.
                TouchFeedback.attach(childBinding.tvAddContact)
                    .setClickListener(ClickAction(1, ContactFragmentActionInvoker(this, item, 0)))
                TouchFeedback.attach(childBinding.tvCall)
                    .setClickListener(ClickAction(1, ContactFragmentActionInvoker(this, item, 1)))
                TouchFeedback.attach(childBinding.tvDirection)
                    .setClickListener(ClickAction(1, ContactFragmentActionInvoker(this, item, 2)))
                // With this option on, all three buttons switch to the same 64-radius ripple
                // stroke background.
                if (uiState.config().useStrokeButtons) {
                    val radius64Bg = R.drawable.bg_all_ripple_stroke_radius_64
                    childBinding.tvDirection.setBackgroundResource(radius64Bg)
                    childBinding.tvCall.setBackgroundResource(radius64Bg)
                    childBinding.tvAddContact.setBackgroundResource(radius64Bg)
                }
            }
            else -> {}
        }
    }
}
