/*
 * Builds a plain-text code whose content is the field's text, left as typed. getContentBinder
 * inflates item_create_text, looks up edText and wraps it in a SingleFieldBinding, and the other
 * methods reach the field through it by way of childBinding. getItemCode passes getResultKey's
 * text twice, so both values hold the same string. setupViews adds a CodeTextWatcher to the field.
 */
package app.ui

import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseSingleTabFragment
import app.createcode.CodeTextWatcher
import app.ui.binding.SingleFieldBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import utils.TimeUtils

/** The text form: the code holds the text as typed. */
class TextCodeFragment : BaseSingleTabFragment() {

    lateinit var childBinding: SingleFieldBinding

    override fun getContentBinder(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_create_text, binding.contentLayout, false)
        val id = R.id.edText
        // A layout without edText fails here at once, with the missing id's resource name, and
        // never later on a null field.
        val edText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast needs item_create_text's root to be a LinearLayoutCompat; any other root throws
        // ClassCastException.
        childBinding = SingleFieldBinding(0, edText, view as LinearLayoutCompat)
        return childBinding
    }

    override fun getItemCode(): ItemCode = ItemCode.TextCode(
        CodeType.TEXT(),
        getResultKey(),
        -1,
        "",
        false,
        TimeUtils.now(),
        false,
        getResultKey(),
    )

    /**
     * The text is not trimmed, so leading and trailing spaces go into the code, while isInputValid
     * trims only to decide whether the field is empty.
     */
    override fun getResultKey(): String = childBinding.placeholder.text.toString()

    override fun getFormat(): FormatOfCode = FormatOfCode.Text

    override fun getInputField(): TextInputEditText = childBinding.placeholder

    override fun isInputValid(): Boolean = !childBinding.placeholder.text?.trim().isNullOrEmpty()

    override fun setupViews() {
        super.setupViews()
        childBinding.placeholder.addTextChangedListener(CodeTextWatcher(this, 5))
    }
}
