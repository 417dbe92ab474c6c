/*
 * A sized dialog on the dialog_open_setting layout that shows a message with three resource
 * strings set in bold, plus two buttons. The buttons are wired to OpenSettingClickListener with
 * ids 0 and 1, and onOpenSettingAction is a callback field for callers to set. Views are bound
 * lazily by a factory that requires four views and keeps three, so setupViews must run only after
 * the view is created.
 */
package app.dialogs

import app.dialogs2.BaseSizedDialogFragment
import app.viewbinding.findChildViewById
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.elnetra.featuremain.R.layout as R_layout
import com.elnetra.featuremain.R.string as R_string
import app.res.ResourceIds
import app.ui.binding.OpenSettingBinding
import app.viewbinding.FragmentBindingDelegate

class OpenSettingDialog : BaseSizedDialogFragment(R_layout.dialog_open_setting, 3) {

    private val binding: OpenSettingBinding by FragmentBindingDelegate(OpenSettingBindingFactory())

    var onOpenSettingAction: (() -> Any)? = null

    override fun setupViews() {
        binding.tvCancel.setOnClickListener(OpenSettingClickListener(this, 0))
        val tvMsg = binding.tvMsg
        val string = getString(R_string.tv_msg_open_setting)
        val boldWords = listOf(
            *arrayOf(
                getString(R_string.all_setting),
                getString(R_string.tv_permission),
                getString(R_string.tv_location_access)
            )
        )
        val spannableString = SpannableString(string)
        // Shows each of the setting names in bold inside the message.
        val iterator: Iterator<String> = boldWords.iterator()
        while (iterator.hasNext()) {
            val word = iterator.next()
            // Only the first occurrence of each word is bolded. A word absent from the message
            // gives index -1 and is skipped without error.
            val indexOf = string.indexOf(word)
            if (indexOf >= 0) {
                // The span runs from indexOf to indexOf plus the word length, end exclusive, so a
                // word of length 8 found at 5 covers 5 up to 13. Flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not bolded.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    indexOf,
                    word.length + indexOf,
                    33
                )
            }
        }
        tvMsg.text = spannableString
        binding.tvOpenSetting.setOnClickListener(OpenSettingClickListener(this, 1))
    }

    private class OpenSettingBindingFactory : (Fragment) -> OpenSettingBinding {
        // Resolves the required views; reports the first one that is missing.
        override fun invoke(obj: Fragment): OpenSettingBinding {
            val root = obj.requireView()
            // id is advanced before each lookup so that the throw below names the view that
            // failed. tvTitle must exist but is not kept in the binding.
            var id = ResourceIds.tvCancel
            val tvCancel = findChildViewById(id, root) as AppCompatTextView?
            if (tvCancel != null) {
                id = ResourceIds.tv_msg
                val tvMsg = findChildViewById(id, root) as AppCompatTextView?
                if (tvMsg != null) {
                    id = ResourceIds.tvOpenSetting
                    val tvOpenSetting = findChildViewById(id, root) as AppCompatTextView?
                    if (tvOpenSetting != null) {
                        id = ResourceIds.tvTitle
                        if (findChildViewById(id, root) != null) {
                            return OpenSettingBinding(
                                root as RelativeLayout,
                                tvCancel,
                                tvMsg,
                                tvOpenSetting
                            )
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
