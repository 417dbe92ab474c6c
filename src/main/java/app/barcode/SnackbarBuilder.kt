package app.barcode

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** A short snackbar over root whose message and distance from the bottom the caller sets. */
class SnackbarBuilder(context: Context, root: View) {
    class Holder(val snackbar: Snackbar)

    /**
     * Made with an empty message; the text is set later through messageView.
     */
    val holder = Holder(Snackbar.make(root, "", Snackbar.LENGTH_SHORT))

    val messageView: TextView = holder.snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)

    /**
     * The snackbar sets its bottom margin anew each time it shows, from the margins it was made with
     * (plus the system bar's inset): the offset goes there.
     */
    fun setBottomOffset(offset: Int) {
        /**
         * Reads a private Material field by reflection. getDeclaredField throws
         * NoSuchFieldException if the field is not there. The offset replaces the bottom margin
         * rather than adding to it.
         */
        val margins = BaseTransientBottomBar::class.java.getDeclaredField("originalMargins").apply { isAccessible = true }
        (margins.get(holder.snackbar) as Rect).bottom = offset
    }
}
