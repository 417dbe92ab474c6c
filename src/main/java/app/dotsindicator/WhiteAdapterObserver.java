/*
 * Calls refreshDots on a DotsIndicatorWhite whenever the observed adapter reports a general data
 * change, so its dots are rebuilt from the current data.
 */
package app.dotsindicator;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetra.base.customviews.dotsindicator.DotsIndicatorWhite;

public final class WhiteAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final DotsIndicatorWhite indicator;

    public WhiteAdapterObserver(DotsIndicatorWhite dotsIndicatorWhite) {
        this.indicator = dotsIndicatorWhite;
    }

    @Override
    public final void onChanged() {
        int alpha = DotsIndicatorWhite.alpha;
        this.indicator.refreshDots();
    }
}
