/*
 * Supplies the create screen's Facebook tab: it inflates its own input layout into the parent
 * content area, keeps the resulting binding, and answers the base fragment's queries for result
 * key, format, validity and the ItemCode to save from that field. getContentBinder must run before
 * any other member, since every other method reads the binding it sets.
 */
package ui.create.facebook

import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.text.StringUtils
import app.createcode.CodeTextWatcher
import com.elnetra.featuremain.R
import app.ui.binding.SingleFieldBinding
import androidx.viewbinding.ViewBinding
import app.viewbinding.findChildViewById
import app.ui.extensions.setupInput as attach
import app.base.BaseSingleTabFragment
import utils.TimeUtils
import com.google.android.material.textfield.TextInputEditText
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

class FacebookUrlFragment : BaseSingleTabFragment() {

    /**
     * lateinit: reading it before getContentBinder assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: SingleFieldBinding

    override fun getResultKey(): String = getInputText()

    fun getInputText(): String {
        return StringUtils.normalize(childBinding.placeholder.text.toString())
    }

    override fun getInputField(): TextInputEditText = childBinding.placeholder

    override fun getFormat(): FormatOfCode = FormatOfCode.Facebook

    /**
     * rawValue and url get the normalized text, while nameUrl keeps the field text exactly as
     * typed.
     */
    override fun getItemCode(): ItemCode = ItemCode.UrlCode(
        valueType = CodeType.Facebook(),
        rawValue = getInputText(),
        valueFormat = -1,
        noteValue = "",
        favorite = false,
        date = TimeUtils.currentTime(),
        scanCode = false,
        nameUrl = childBinding.placeholder.text.toString(),
        url = getInputText()
    )

    override fun isInputValid(): Boolean {
        // Whitespace-only or null text counts as empty, so a field holding only spaces is invalid.
        return !childBinding.placeholder.text?.trim().isNullOrEmpty()
    }

    override fun getContentBinder(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val parent = parentBinding().contentLayout
        val view = inflater.inflate(R.layout.item_create_facebook_url, parent, false)
        val edFacebookUrl = R.id.edFacebookUrl
        val text = findChildViewById(edFacebookUrl, view) as TextInputEditText?
        if (text == null) {
            val resourceName = view.resources.getResourceName(edFacebookUrl)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        childBinding = SingleFieldBinding(0, text, view as LinearLayoutCompat)
        return childBinding
    }

    override fun setupViews() {
        super.setupViews()
        childBinding.placeholder.attach()
        childBinding.placeholder.addTextChangedListener(CodeTextWatcher(this, 1))
    }
}
