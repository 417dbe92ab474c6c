/*
 * Click handler for one dot of a page indicator. Kind 0 drives a DotsIndicator and any other kind
 * a DotsIndicatorWhite. The position fixed at construction is the page that dot stands for.
 */
package app.dotsindicator;

import android.view.View;
import android.widget.LinearLayout;

import com.elnetra.base.customviews.dotsindicator.DotsIndicator;
import com.elnetra.base.customviews.dotsindicator.DotsIndicatorWhite;

public final class DotClickListener implements View.OnClickListener {
    public final int kind;
    public final LinearLayout layout;
    public final int position;

    public DotClickListener(LinearLayout linearLayout, int position, int kind) {
        this.kind = kind;
        this.layout = linearLayout;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        LinearLayout linearLayout = this.layout;
        switch (kind) {
        	default:
        		DotsIndicatorWhite dotsIndicatorWhite = (DotsIndicatorWhite) linearLayout;
                // Clicks do nothing while the indicator's dots are marked not clickable.
                if (!dotsIndicatorWhite.dotsClickable) {
                    return;
                }
                // The pager moves only when a pager and adapter are set and the position is below
                // the item count; with 3 items, position 3 is ignored. True asks for a smooth
                // scroll.
                if (dotsIndicatorWhite.viewPager != null && dotsIndicatorWhite.viewPager.getAdapter() != null && position < dotsIndicatorWhite.viewPager.getAdapter().getItemCount()) {
                    dotsIndicatorWhite.viewPager.setCurrentItem(position, true);
        		}        
	            return;
        	case 0:
	            DotsIndicator dotsIndicator = (DotsIndicator) linearLayout;
	            if (!dotsIndicator.dotsClickable) {
	                return;
	            }
                if (dotsIndicator.viewPager != null && dotsIndicator.viewPager.getAdapter() != null && position < dotsIndicator.viewPager.getAdapter().getItemCount()) {
                    dotsIndicator.viewPager.setCurrentItem(position, true);
                }
    	}
    }
}
