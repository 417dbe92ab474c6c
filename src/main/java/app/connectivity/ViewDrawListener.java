/*
 * Draw listener that, on each draw of its view, posts a ViewDrawTask to the main handler, so that
 * work runs after the draw pass instead of inside it.
 */
package app.connectivity;

import android.view.View;
import android.view.ViewTreeObserver;

import future.combine.ViewDrawTask;
import util.Util;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {

    public final ViewTracker tracker;
    public final View view;

    public ViewDrawListener(final ViewTracker tracker, final View view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        Util.mainHandler().post(new ViewDrawTask(3, this, this, false));
    }
}
