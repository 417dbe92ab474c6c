/*
 * Long-click listener that returns true for every long press, consuming it and doing nothing else.
 */
package app.history;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
