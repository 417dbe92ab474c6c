/*
 * Drives the DotsIndicatorWhite dots from ViewPager2 callbacks. During scrolling it stretches a
 * pair of dots by positionOffset and returns the dots it passes to dotsSize. When a page is chosen
 * it marks only that dot as selected. The indicator's selectedPosition tracks the scroll, and
 * lastPage keeps the previous position for recovery after jumps.
 */
package app.dotsindicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.elnetra.base.customviews.dotsindicator.DotsIndicatorWhite;

import java.util.Iterator;

import mathutils.FloatMath;

public final class WhitePageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DotsIndicatorWhite indicator;
    /**
     * Last position passed to onPageScrolled, used to restore the selection when the gap exceeds
     * one page.
     */
    public int lastPage;

    public WhitePageChangeListener(DotsIndicatorWhite dotsIndicatorWhite) {
        this.indicator = dotsIndicatorWhite;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DotsIndicatorWhite dotsIndicatorWhite = this.indicator;
        int selected = dotsIndicatorWhite.selectedPosition;
        // The scroll came to rest on another page, or moved forward beyond the selection; the
        // previously selected dot returns to dotsSize and selection follows the position.
        if ((position != selected && positionOffset == 0.0f) || selected < position) {
            ImageView previousDot = dotsIndicatorWhite.dots.get(selected);
            int resetWidth = (int) dotsIndicatorWhite.dotsSize;
            ViewGroup.LayoutParams layoutParams = previousDot.getLayoutParams();
            layoutParams.width = resetWidth;
            previousDot.setLayoutParams(layoutParams);
            dotsIndicatorWhite.selectedPosition = position;
        }
        // A jump of more than one page restores the last settled page
        if (Math.abs(dotsIndicatorWhite.selectedPosition - position) > 1) {
            ImageView staleDot = dotsIndicatorWhite.dots.get(dotsIndicatorWhite.selectedPosition);
            int resetWidth = (int) dotsIndicatorWhite.dotsSize;
            ViewGroup.LayoutParams layoutParams = staleDot.getLayoutParams();
            layoutParams.width = resetWidth;
            staleDot.setLayoutParams(layoutParams);
            dotsIndicatorWhite.selectedPosition = this.lastPage;
        }
        View currentDot = dotsIndicatorWhite.dots.get(dotsIndicatorWhite.selectedPosition);
        int current = dotsIndicatorWhite.selectedPosition;
        View nextDot;
        // Forward movement stretches the selected dot and the one after it; backward movement uses
        // the previous dot and the selected one; the final dot has no partner.
        if (current == position && current + 1 < dotsIndicatorWhite.dots.size()) {
            nextDot = dotsIndicatorWhite.dots.get(dotsIndicatorWhite.selectedPosition + 1);
        } else if (dotsIndicatorWhite.selectedPosition > position) {
            View previousDot = dotsIndicatorWhite.dots.get(dotsIndicatorWhite.selectedPosition - 1);
            nextDot = currentDot;
            currentDot = previousDot;
        } else {
            nextDot = null;
        }
        float dotSize = dotsIndicatorWhite.dotsSize;
        // The first dot's width comes from FloatMath.interpolate, using the offset, the extra
        // width (dotsWidthFactor - 1) * dotsSize and dotsSize.
        int currentWidth = (int) FloatMath.interpolate(1.0f, positionOffset, (dotsIndicatorWhite.dotsWidthFactor - 1.0f) * dotSize, dotSize);
        ViewGroup.LayoutParams currentParams = currentDot.getLayoutParams();
        currentParams.width = currentWidth;
        currentDot.setLayoutParams(currentParams);
        if (nextDot != null) {
            float size = dotsIndicatorWhite.dotsSize;
            // Width rises from dotsSize at offset 0 to dotsWidthFactor * dotsSize at offset 1;
            // with size 8 and factor 2.5, offset 0.5 gives 8 + 12 * 0.5 = 14.
            int nextWidth = (int) ((((dotsIndicatorWhite.dotsWidthFactor - 1.0f) * size) * positionOffset) + size);
            ViewGroup.LayoutParams nextParams = nextDot.getLayoutParams();
            nextParams.width = nextWidth;
            nextDot.setLayoutParams(nextParams);
        }
        this.lastPage = position;
    }

    @Override
    public final void onPageSelected(int i) {
        DotsIndicatorWhite dotsIndicatorWhite = this.indicator;
        Iterator it = dotsIndicatorWhite.dots.iterator();
        // Every dot is deselected first so only index i stays selected.
        while (it.hasNext()) {
            ((ImageView) it.next()).setSelected(false);
        }
        dotsIndicatorWhite.dots.get(i).setSelected(true);
    }
}
