/*
 * Provides the URL tab of the create screen on top of BaseSingleTabFragment. It inflates a layout
 * with name and URL fields and keeps them in childBinding. It rechecks the right action as the URL
 * changes and turns the normalized URL into a UrlCode. childBinding is assigned only in
 * getContentBinder, and setupViews and every getter read this lateinit, so they throw if they run
 * first.
 */
package feature.code.create

import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.DividedSectionBinding
import app.base.BaseSingleTabFragment
import androidx.core.widget.doAfterTextChanged
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.text.StringUtils
import utils.TimeUtils
import app.viewbinding.findChildViewById
import androidx.viewbinding.ViewBinding
import app.ui.extensions.setupInput
import app.ui.extensions.setupLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

class CreateUrlFragment : BaseSingleTabFragment() {

    override fun getContentBinder(): ViewBinding {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R_layout.item_create_url, binding.contentLayout, false)
        // The id of the view being looked up is kept so a missing one can be reported.
        var id = ResourceIds.edName
        val edName = findChildViewById(id, view) as TextInputEditText?
        if (edName != null) {
            id = ResourceIds.edUrl
            val edUrl = findChildViewById(id, view) as TextInputEditText?
            if (edUrl != null) {
                id = ResourceIds.layoutName
                val layoutName = findChildViewById(id, view) as TextInputLayout?
                if (layoutName != null) {
                    childBinding = DividedSectionBinding(view as LinearLayoutCompat, edName, edUrl, layoutName, 0)
                    return childBinding
                }
            }
        }
        // id holds the lookup that failed, so the message names the first missing view; if edUrl
        // is absent, it reports edUrl's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        super.setupViews()
        childBinding.layoutName.setupLayout()
        childBinding.edUrl.setupInput()
        // Rechecks whether the right action is enabled after each edit to the URL.
        childBinding.edUrl.doAfterTextChanged {
            updateRightActionEnabled()
        }
    }

    override fun getItemCode(): ItemCode {
        // codeValue and displayName both call getInputText, so they hold the same normalized URL,
        // while customName takes the name field's text as typed.
        return ItemCode.UrlCode(
            codeType = CodeType.URL(),
            codeValue = getInputText(),
            -1,
            "",
            false,
            timeCreated = TimeUtils.now(),
            false,
            displayName = getInputText(),
            customName = childBinding.edName.text.toString(),
        )
    }

    override fun isInputValid(): Boolean {
        // Whitespace-only input counts as empty: "  " trims to "", and a null Editable also yields
        // false.
        val hasInput = childBinding.edUrl.text?.trim().isNullOrEmpty().not()
        return hasInput
    }

    override fun getFormat(): FormatOfCode {
        return FormatOfCode.URL
    }

    override fun getInputField(): TextInputEditText {
        return childBinding.edUrl
    }

    /**
     * The result key is the normalized URL, the same value stored as codeValue.
     */
    override fun getResultKey(): String = getInputText()

    fun getInputText(): String {
        val text = StringUtils.normalize(childBinding.edUrl.text.toString())
        return text
    }

    lateinit var childBinding: DividedSectionBinding
}
