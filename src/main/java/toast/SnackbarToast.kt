package toast

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** A short snackbar over root: the caller sets its message and its distance from the bottom. */
class SnackbarToast(context: Context, root: View) {
    /** The snackbar, as its holder's delegate. */
    class Holder(val delegate: Snackbar)

    val snackbar = Holder(Snackbar.make(root, "", Snackbar.LENGTH_SHORT))

    val messageView: TextView =
        snackbar.delegate.view.findViewById(com.google.android.material.R.id.snackbar_text)

    fun applyMargin(margin: Int) {
        (snackbar.delegate.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = margin
    }
}
