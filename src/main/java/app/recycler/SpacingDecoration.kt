package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's rows: [spacing] px between rows, [edge] px before the first and after the last.
 * [kind] is the list's kind as its caller names it; every kind is spaced the same.
 */
class SpacingDecoration(private val spacing: Int, private val edge: Int, private val kind: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        // With spacing 8 and edge 16 over three rows, the tops are 16, 8 and 8.
        outRect.top = if (position == 0) edge else spacing
        // Only the last row gets a bottom edge; the gap between rows is spacing alone. A single
        // row gets edge both above and below.
        outRect.bottom = if (position == count - 1) edge else 0
    }
}
