/*
 * Builds a YouTube URL code from a single field. getContentBinder looks up edYoutubeUrl and wraps
 * it in a SingleFieldBinding, failing fast if the id is missing or the root is not a
 * LinearLayoutCompat. getResultKey passes the field text through StringUtils.normalize, and
 * getItemCode keeps both the raw text and that normalized URL. setupViews adds a CodeTextWatcher
 * to the field.
 */
package app.ui

import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseSingleTabFragment
import app.createcode.CodeTextWatcher
import app.text.StringUtils
import app.ui.binding.SingleFieldBinding
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.google.android.material.textfield.TextInputEditText
import utils.TimeUtils

/** The YouTube form: a video or channel URL, spaces dropped as they are typed. */
class YoutubeCodeFragment : BaseSingleTabFragment() {

    lateinit var childBinding: SingleFieldBinding

    override fun getContentBinder(): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_create_youtube_url, binding.contentLayout, false)
        val id = R.id.edYoutubeUrl
        val edYoutubeUrl = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        childBinding = SingleFieldBinding(0, edYoutubeUrl, view as LinearLayoutCompat)
        return childBinding
    }

    /**
     * The raw, untrimmed field text and the normalized URL go in as separate values, so the two
     * can differ.
     */
    override fun getItemCode(): ItemCode = ItemCode.UrlCode(
        CodeType.Youtube(),
        getResultKey(),
        -1,
        "",
        false,
        TimeUtils.now(),
        false,
        childBinding.placeholder.text.toString(),
        getResultKey(),
    )

    override fun getResultKey(): String = StringUtils.normalize(childBinding.placeholder.text.toString())

    override fun getFormat(): FormatOfCode = FormatOfCode.Youtube

    override fun getInputField(): TextInputEditText = childBinding.placeholder

    override fun isInputValid(): Boolean = !childBinding.placeholder.text?.trim().isNullOrEmpty()

    override fun setupViews() {
        super.setupViews()
        childBinding.placeholder.addTextChangedListener(CodeTextWatcher(this, 7))
    }
}
