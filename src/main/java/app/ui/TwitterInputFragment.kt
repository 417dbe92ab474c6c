/*
 * Provides the Twitter form for a single-tab create screen. It inflates the form into the parent's
 * content layout and passes the entered text to the base class as the item code, the result key
 * and the input field. It also keeps the submit button and the two tabs in step with the user.
 * getContentBinder must run before anything else, because every other member reads childBinding,
 * which only that method assigns. setupViews then opens the form on the username tab and attaches
 * the tab listeners, the text watcher and the submit click.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.factory.ClickHandler
import app.text.StringUtils
import app.base.BaseSingleTabFragment
import app.createcode.CodeTextWatcher
import com.elnetra.featuremain.R.layout as R_layout
import com.elnetra.featuremain.R.string as R_string
import app.res.ResourceIds
import utils.TimeUtils
import app.ui.binding.InputFormBinding
import app.click.ImageClickBinder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

class TwitterInputFragment : BaseSingleTabFragment() {
    /**
     * Reading this before getContentBinder has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: InputFormBinding
    /**
     * The normalized inputText fills two slots, and the raw, unnormalized field text fills one
     * more, so both forms are saved.
     */
    override fun getItemCode(): ItemCode = ItemCode.UrlCode(
        CodeType.Twitter(),
        inputText,
        -1,
        "",
        false,
        TimeUtils.now(),
        false,
        childBinding.inputField.text.toString(),
        inputText,
    )
    override fun getResultKey(): String = inputText

    /**
     * Recomputed from the live field on every read, so callers always get the current text passed
     * through StringUtils.normalize.
     */
    val inputText: String get() = StringUtils.normalize(childBinding.inputField.text.toString())

    override fun getInputField(): TextInputEditText = childBinding.inputField

    override fun getFormat(): FormatOfCode = FormatOfCode.Twitter

    /**
     * Each lookup writes its resource id into id before it runs, so when a view is missing, id
     * still names that view and the exception reports it.
     */
    override fun getContentBinder(): ViewBinding {
        val rootView = parentBinding().contentLayout
        val root = LayoutInflater.from(context).inflate(R_layout.item_create_twitter, rootView, false)
        var id = ResourceIds.btUrl
        val btUrl = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
        if (btUrl != null) {
            id = ResourceIds.btUserName
            val btUserName = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
            if (btUserName != null) {
                id = ResourceIds.edTwitter
                val edTwitter = ViewBindings.findChildViewById<TextInputEditText>(root, id)
                if (edTwitter != null) {
                    id = ResourceIds.layoutTwitter
                    // The layout only has to be present and is not kept, because InputFormBinding
                    // takes no such argument.
                    if (ViewBindings.findChildViewById<TextInputLayout>(root, id) != null) {
                        id = ResourceIds.tvOpenTwitter
                        val tvOpenTwitter = ViewBindings.findChildViewById<AppCompatButton>(root, id)
                        if (tvOpenTwitter != null) {
                            id = ResourceIds.viewUrl
                            val viewUrl = ViewBindings.findChildViewById<View>(root, id)
                            if (viewUrl != null) {
                                id = ResourceIds.viewUserName
                                val viewUserName = ViewBindings.findChildViewById<View>(root, id)
                                if (viewUserName != null) {
                                    // The root is cast to LinearLayoutCompat, so the layout's top
                                    // element must be of that type or this line throws
                                    // ClassCastException.
                                    childBinding = InputFormBinding(
                                        root as LinearLayoutCompat,
                                        btUrl,
                                        btUserName,
                                        edTwitter,
                                        tvOpenTwitter,
                                        viewUrl,
                                        viewUserName,
                                        1
                                    )
                                    return childBinding
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when one of the nested lookups returned null.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isInputValid(): Boolean {
        // Text made only of whitespace trims to empty and counts as invalid, and so does a null
        // Editable.
        return !childBinding.inputField.text?.trim().isNullOrEmpty()
    }

    /**
     * The form opens in the same state the username tab's ClickListener produces, except that the
     * divider is left untouched here.
     */
    override fun setupViews() {
        super.setupViews()
        // Sets the button to match any text already in the field, before the watcher starts
        // reporting changes.
        updateButtonState(childBinding.inputField.text.toString())
        setTabSelected(childBinding.hintText as AppCompatTextView)
        childBinding.inputField.hint = getString(R_string.tv_username)
        setTabUnselected(childBinding.titleText)
        ImageClickBinder.show(childBinding.footer)
        childBinding.titleText.setOnClickListener(ClickListener(this, DEFAULT_MODE))
        (childBinding.hintText as AppCompatTextView).setOnClickListener(ClickListener(this, 1))
        ImageClickBinder.prepareInput(childBinding.inputField)
        childBinding.inputField.addTextChangedListener(CodeTextWatcher(this, 6))
        ImageClickBinder.bindClick(childBinding.submitButton as AppCompatButton, ClickHandler(this, 16))
    }

    fun updateButtonState(s: String) {
        // Plain emptiness decides: an empty string dims the button to 0.2 alpha and disables it,
        // and any other text, spaces included, brings back full alpha and enables it.
        if (s.isNotEmpty()) {
            (childBinding.submitButton as AppCompatButton).alpha = 1f
            (childBinding.submitButton as AppCompatButton).isEnabled = true
        } else {
            (childBinding.submitButton as AppCompatButton).alpha = 0.2f
            (childBinding.submitButton as AppCompatButton).isEnabled = false
        }
    }

    companion object {
        /**
         * ClickListener compares its mode with this value, and every other value selects the
         * username tab.
         */
        const val DEFAULT_MODE = 0
    }
}
