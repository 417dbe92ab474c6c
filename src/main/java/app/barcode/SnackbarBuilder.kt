package app.barcode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar

/** A short snackbar over root whose message and distance from the bottom the caller sets. */
class SnackbarBuilder(context: Context, root: View) {
    class Holder(val snackbar: Snackbar)

    val holder = Holder(Snackbar.make(root, "", Snackbar.LENGTH_SHORT))

    val messageView: TextView = holder.snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)

    fun setBottomOffset(offset: Int) {
        (holder.snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = offset
    }
}
