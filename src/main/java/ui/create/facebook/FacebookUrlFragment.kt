package ui.create.facebook

import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.coroutines.ContactDataFactory
import app.createcode.CodeTextWatcher
import com.elnetra.featuremain.R
import app.ui.binding.CropImageBinding
import androidx.viewbinding.ViewBinding as RootViewBinding
import app.viewbinding.findChildViewById
import app.ui.common.attach
import utils.TimeUtils
import com.google.android.material.textfield.TextInputEditText
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode

class FacebookUrlFragment : BaseUrlCodeFragment() {

    /**
     * Assigned only in inflateBinding; any member reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: CropImageBinding

    override fun getInputText(): String {
        return ContactDataFactory.normalize(childBinding.placeholder.text.toString())
    }

    override fun getEditText(): TextInputEditText = childBinding.placeholder

    override fun getFormat(): FormatOfCode = FormatOfCode.Facebook

    override fun buildItemCode(): ItemCode = ItemCode.UrlCode(
        type = CodeType.Facebook(),
        text = getInputText(),
        groupId = -1,
        textLabel = "",
        isFavorite = false,
        timeCreate = TimeUtils.currentTime(),
        isFromCreatedByUser = false,
        urlMeasure = childBinding.placeholder.text.toString(),
        lastInputUrl = getInputText()
    )

    override fun hasInput(): Boolean {
        // Whitespace-only input counts as no input.
        return !childBinding.placeholder.text?.trim().isNullOrEmpty()
    }

    override fun inflateBinding(): RootViewBinding {
        val inflater = LayoutInflater.from(context)
        val parent = parentBinding().container
        val view = inflater.inflate(R.layout.item_create_facebook_url, parent, false)
        val edFacebookUrl = R.id.edFacebookUrl
        val text = findChildViewById(edFacebookUrl, view) as TextInputEditText?
        if (text == null) {
            val resourceName = view.resources.getResourceName(edFacebookUrl)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        childBinding = CropImageBinding(0, text, view as LinearLayoutCompat)
        return childBinding
    }

    override fun setupViews() {
        super.setupViews()
        childBinding.placeholder.attach()
        // Attached after super.setupViews(), so the watcher sees only later edits.
        childBinding.placeholder.addTextChangedListener(CodeTextWatcher(this, 1))
    }
}
