/*
 * Whenever the watched adapter reports a general data change, rebuilds a DotsIndicator's dots by
 * calling refreshDots.
 */
package app.dotsindicator;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.base.customviews.dotsindicator.DotsIndicator;

public final class DotsAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final DotsIndicator indicator;

    public DotsAdapterObserver(DotsIndicator dotsIndicator) {
        this.indicator = dotsIndicator;
    }

    @Override
    public final void onChanged() {
        int alpha = DotsIndicator.alpha;
        this.indicator.refreshDots();
    }
}
