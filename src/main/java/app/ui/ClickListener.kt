/*
 * Switches the Twitter input form between its two tabs. DEFAULT_MODE selects titleText, sets the
 * URL hint and shows the divider, and any other mode selects hintText, sets the username hint and
 * shows the footer.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.elnetra.featuremain.R.string as R_string
import app.click.ImageClickBinder

class ClickListener(private val owner: TwitterInputFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any value other than DEFAULT_MODE, such as the 1 that setupViews passes, takes the
        // username branch.
        when (mode) {
            TwitterInputFragment.DEFAULT_MODE -> {
                owner.setTabSelected(owner.childBinding.titleText)
                owner.setTabUnselected(owner.childBinding.hintText as AppCompatTextView)
                owner.childBinding.inputField.hint = owner.getString(R_string.tv_url)
                ImageClickBinder.show(owner.childBinding.divider)
                ImageClickBinder.hide(owner.childBinding.footer)
            }
            else -> {
                owner.setTabSelected(owner.childBinding.hintText as AppCompatTextView)
                owner.setTabUnselected(owner.childBinding.titleText)
                owner.childBinding.inputField.hint = owner.getString(R_string.tv_username)
                ImageClickBinder.hide(owner.childBinding.divider)
                ImageClickBinder.show(owner.childBinding.footer)
            }
        }
    }
}
