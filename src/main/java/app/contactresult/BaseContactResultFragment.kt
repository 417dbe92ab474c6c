/*
 * Shows a scanned contact code. createViewBinding inflates the contact layout and caches its
 * binding; bindResult then fills the text fields from the view model's ContactCode and wires three
 * text buttons and two toolbar icons to ContactActionInvoker with indexes 0 to 4. Subclasses can
 * react through onContactBound, which runs after the fields are filled and before the click
 * handlers are attached.
 */
package app.contactresult

import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.animation.TouchFeedback
import app.click.ClickAction
import app.click.ImageClickBinder
import com.elnetra.featuremain.R.color as R_color
import com.elnetra.featuremain.R.layout as R_layout
import com.elnetra.featuremain.R.string as R_string
import app.res.ResourceIds
import app.resultscan.QrResultScanFragment
import app.ui.binding.ResultDetailBinding
import com.elnetra.featuremain.customview.ContentResultLayout
import com.elnetra.featuremain.data.ItemCode

abstract class BaseContactResultFragment : QrResultScanFragment() {

    /**
     * Set only by createViewBinding, and bindResult reads it, so calling bindResult first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ResultDetailBinding

    final override fun createViewBinding(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        // Inflated against binding.root for its layout parameters but not attached to it, since
        // attachToRoot is false.
        val inflated = inflater.inflate(R_layout.item_result_scan_contact, binding.root, false)
        // Each required child is looked up by ID; a missing one throws through missingAdView with
        // the resource name instead of yielding a partial binding.
        val resultLayout = ViewBindings.findChildViewById<ContentResultLayout>(inflated, ResourceIds.content)
            ?: missingAdView(inflated, ResourceIds.content)
        val tvAddContact = ViewBindings.findChildViewById<AppCompatTextView>(inflated, ResourceIds.tvAddContact)
            ?: missingAdView(inflated, ResourceIds.tvAddContact)
        val tvCall = ViewBindings.findChildViewById<AppCompatTextView>(inflated, ResourceIds.tvCall)
            ?: missingAdView(inflated, ResourceIds.tvCall)
        val tvDirection = ViewBindings.findChildViewById<AppCompatTextView>(inflated, ResourceIds.tvDirection)
            ?: missingAdView(inflated, ResourceIds.tvDirection)
        return ResultDetailBinding(
            inflated as LinearLayoutCompat,
            resultLayout,
            tvAddContact,
            tvCall,
            tvDirection,
            0,
        ).also { childBinding = it }
    }

    final override fun bindResult() {
        super.bindResult()
        // Any other code type returns here after the base binding, leaving these fields and every
        // action button unbound.
        val contact = viewModel.itemCode as? ItemCode.ContactCode ?: return
        childBinding.resultLayout.tvNote1.setText(R_string.tv_name)
        childBinding.resultLayout.tvContent1.text = contact.firstName
        childBinding.resultLayout.tvContent3.text = contact.organization
        childBinding.resultLayout.tvContent4.text = contact.title
        childBinding.resultLayout.tvContent5.text = contact.address
        childBinding.resultLayout.tvContent6.text = contact.phone
        childBinding.resultLayout.tvContent7.text = contact.mail
        childBinding.resultLayout.tvContent8.text = contact.url
        // Linkify then marks web URLs in the URL field as clickable links drawn in this color.
        childBinding.resultLayout.tvContent8.setLinkTextColor(requireContext().getColor(R_color.color0029FF))
        Linkify.addLinks(childBinding.resultLayout.tvContent8, Linkify.WEB_URLS)
        onContactBound(contact)
        // Text buttons use indexes 0, 1 and 2: add to contacts, dial the phone, open the address
        // on a map.
        TouchFeedback.attach(childBinding.primaryText).setClickListener(ClickAction(1, ContactActionInvoker(this, contact, defaultIndex)))
        TouchFeedback.attach(childBinding.secondaryText).setClickListener(ClickAction(1, ContactActionInvoker(this, contact, SECONDARY_INDEX)))
        TouchFeedback.attach(childBinding.tertiaryText).setClickListener(ClickAction(1, ContactActionInvoker(this, contact, TERTIARY_INDEX)))
        // Toolbar icons use indexes 3 and 4; ContactActionInvoker shares index 3 as text and,
        // having no case for 4, sends it to its else branch, which calls showMessage.
        ImageClickBinder.bind(binding.toolbar.ivRightTwo, ContactActionInvoker(this, contact, QUATERNARY_INDEX))
        ImageClickBinder.bind(binding.toolbar.ivRightThree, ContactActionInvoker(this, contact, QUINARY_INDEX))
    }

    open fun onContactBound(code: ItemCode) {}

    /**
     * Returns Nothing so it fits the elvis branches above; the message names the view by its full
     * resource name.
     */
    private fun missingAdView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    /**
     * These values must stay equal to ContactActionInvoker's own constants, which its when
     * compares against.
     */
    private companion object {
        const val defaultIndex = 0
        const val SECONDARY_INDEX = 1
        const val TERTIARY_INDEX = 2
        const val QUATERNARY_INDEX = 3
        const val QUINARY_INDEX = 4
    }
}
