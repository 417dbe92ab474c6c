/*
 * Supplies the create screen's Instagram tab, whose single input switches between a username mode
 * and a URL mode through two tab labels. getContentBinder inflates the layout, checks each
 * required child and stores an InputFormBinding that every other member reads, so it must run
 * first. setupViews opens in username mode, wires the tab clicks and submit button, and hooks the
 * field to a CodeTextWatcher.
 */
package ui.create.instagram

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.text.StringUtils
import app.createcode.CodeTextWatcher
import com.elnetra.featuremain.R
import app.ui.binding.InputFormBinding
import androidx.viewbinding.ViewBinding
import app.viewbinding.findChildViewById
import app.ui.extensions.setupInput as attach
import app.base.BaseSingleTabFragment
import extensions.click
import extensions.hide
import extensions.show
import utils.TimeUtils
import app.barcode.ExternalIntents
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

class InstagramUrlFragment : BaseSingleTabFragment() {

    /**
     * lateinit, assigned only in getContentBinder; earlier reads throw
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: InputFormBinding

    override fun getResultKey(): String = getInputText()

    fun getInputText(): String {
        return StringUtils.normalize(childBinding.inputField.text.toString())
    }

    override fun getInputField(): TextInputEditText = childBinding.inputField

    override fun getFormat(): FormatOfCode = FormatOfCode.Instagram

    /**
     * rawValue and url are normalized; nameUrl keeps the raw field text.
     */
    override fun getItemCode(): ItemCode = ItemCode.UrlCode(
        valueType = CodeType.Instagram(),
        rawValue = getInputText(),
        valueFormat = -1,
        noteValue = "",
        favorite = false,
        date = TimeUtils.currentTime(),
        scanCode = false,
        nameUrl = childBinding.inputField.text.toString(),
        url = getInputText()
    )

    override fun isInputValid(): Boolean {
        // Trims before checking, so whitespace-only text is invalid here even though
        // updateButtonState would enable the button for it.
        return !childBinding.inputField.text?.trim().isNullOrEmpty()
    }

    override fun getContentBinder(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val parent = parentBinding().contentLayout
        val view = inflater.inflate(R.layout.item_create_instagram, parent, false)
        // Holds the id of the child being looked up, so a missing one can be reported.
        var id = R.id.btUrl
        // Each lookup runs only if the previous one found its view, so the first missing child
        // leaves id set to its own resource and falls through to the throw; e.g. with btUserName
        // absent, the exception names btUserName.
        val titleText = findChildViewById(id, view) as AppCompatTextView?
        if (titleText != null) {
            id = R.id.btUserName
            val hintText = findChildViewById(id, view) as AppCompatTextView?
            if (hintText != null) {
                id = R.id.edInstagramUrl
                val inputField = findChildViewById(id, view) as TextInputEditText?
                if (inputField != null) {
                    id = R.id.layoutInstagram
                    // layoutInstagram must exist but is not kept in the binding.
                    if (findChildViewById(id, view) as TextInputLayout? != null) {
                        id = R.id.tvOpenInstagram
                        val submitButton = findChildViewById(id, view) as AppCompatButton?
                        if (submitButton != null) {
                            id = R.id.viewName
                            val divider: View? = findChildViewById(id, view)
                            if (divider != null) {
                                id = R.id.viewUrl
                                val footer: View? = findChildViewById(id, view)
                                if (footer != null) {
                                    // titleText is the btUrl view and hintText the btUserName
                                    // view; setUsernameMode treats them as the URL and username
                                    // tabs, so this argument order decides which label selects
                                    // which mode.
                                    childBinding = InputFormBinding(
                                        view as LinearLayoutCompat,
                                        titleText,
                                        hintText,
                                        inputField,
                                        submitButton,
                                        divider,
                                        footer,
                                        0
                                    )
                                    return childBinding
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id naming that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Username mode selects hintText, shows the username hint, hides footer and shows divider;
     * false reverses each step, so footer and divider are never both visible after a call.
     */
    fun setUsernameMode(isUsernameMode: Boolean) {
        if (isUsernameMode) {
            setTabSelected(childBinding.hintText as AppCompatTextView)
            setTabUnselected(childBinding.titleText)
            childBinding.inputField.setHint(getString(R.string.tv_username))
            childBinding.footer.hide()
            childBinding.divider.show()
        } else {
            setTabSelected(childBinding.titleText)
            setTabUnselected(childBinding.hintText as AppCompatTextView)
            childBinding.inputField.setHint(getString(R.string.tv_url))
            childBinding.footer.show()
            childBinding.divider.hide()
        }
    }

    fun updateButtonState(text: String) {
        // Only emptiness is tested, so spaces alone enable the button; empty text leaves it
        // disabled at 0.2 alpha.
        if (text.isNotEmpty()) {
            childBinding.submitButton.alpha = 1f
            childBinding.submitButton.isEnabled = true
        } else {
            childBinding.submitButton.alpha = 0.2f
            childBinding.submitButton.isEnabled = false
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Username mode is applied before the click listeners, so a fresh tab always opens on it;
        // titleText then switches to URL mode and hintText back.
        setUsernameMode(true)
        childBinding.titleText.setOnClickListener {
            setUsernameMode(false)
        }
        childBinding.hintText.setOnClickListener {
            setUsernameMode(true)
        }
        updateButtonState(childBinding.inputField.text.toString())
        childBinding.inputField.attach()
        childBinding.inputField.addTextChangedListener(CodeTextWatcher(this, 2))
        // Passes the raw field text, not getInputText's normalized form; requireContext throws if
        // the fragment is detached when the click arrives.
        childBinding.submitButton.click { ExternalIntents.openUrlOrSearch(requireContext(), childBinding.inputField.text.toString()) }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
