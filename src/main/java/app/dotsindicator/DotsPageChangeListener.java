/*
 * Animates the dot widths of a DotsIndicator while its ViewPager2 scrolls, and marks the selected
 * dot once a page is chosen. onPageScrolled keeps the indicator's selectedPosition in step with
 * the scroll, resets the dots left behind to dotsSize, then widens a neighbouring pair of dots by
 * positionOffset. lastPage lets a jump of more than one page fall back to the last scrolled
 * position.
 */
package app.dotsindicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.elnetra.base.customviews.dotsindicator.DotsIndicator;

import java.util.Iterator;

import mathutils.FloatMath;

public final class DotsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DotsIndicator indicator;
    /**
     * Position seen by the previous onPageScrolled call, read only by the jump check.
     */
    public int lastPage;

    public DotsPageChangeListener(DotsIndicator dotsIndicator) {
        this.indicator = dotsIndicator;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        DotsIndicator dotsIndicator = this.indicator;
        int selected = dotsIndicator.selectedPosition;
        // Either the pager settled on another page (offset 0) or it scrolled forward past the
        // selected dot; the old dot shrinks to dotsSize and the selection moves to the scrolled
        // position.
        if ((position != selected && positionOffset == 0.0f) || selected < position) {
            ImageView previousDot = dotsIndicator.dots.get(selected);
            int resetWidth = (int) dotsIndicator.dotsSize;
            ViewGroup.LayoutParams layoutParams = previousDot.getLayoutParams();
            layoutParams.width = resetWidth;
            previousDot.setLayoutParams(layoutParams);
            dotsIndicator.selectedPosition = position;
        }
        // A jump of more than one page restores the last settled page
        if (Math.abs(dotsIndicator.selectedPosition - position) > 1) {
            ImageView staleDot = dotsIndicator.dots.get(dotsIndicator.selectedPosition);
            int resetWidth = (int) dotsIndicator.dotsSize;
            ViewGroup.LayoutParams layoutParams = staleDot.getLayoutParams();
            layoutParams.width = resetWidth;
            staleDot.setLayoutParams(layoutParams);
            dotsIndicator.selectedPosition = this.lastPage;
        }
        View currentDot = dotsIndicator.dots.get(dotsIndicator.selectedPosition);
        int current = dotsIndicator.selectedPosition;
        View nextDot;
        // A forward drag pairs the selected dot with the next one. When the pager is behind the
        // selection, the pair is the dot before and the selected dot. On the last dot there is no
        // partner.
        if (current == position && current + 1 < dotsIndicator.dots.size()) {
            nextDot = dotsIndicator.dots.get(dotsIndicator.selectedPosition + 1);
        } else if (dotsIndicator.selectedPosition > position) {
            View previousDot = dotsIndicator.dots.get(dotsIndicator.selectedPosition - 1);
            nextDot = currentDot;
            currentDot = previousDot;
        } else {
            nextDot = null;
        }
        float dotSize = dotsIndicator.dotsSize;
        // FloatMath.interpolate derives the first dot's width from the offset, the extra width
        // (dotsWidthFactor - 1) * dotsSize and the base dotsSize.
        int currentWidth = (int) FloatMath.interpolate(1.0f, positionOffset, (dotsIndicator.dotsWidthFactor - 1.0f) * dotSize, dotSize);
        ViewGroup.LayoutParams currentParams = currentDot.getLayoutParams();
        currentParams.width = currentWidth;
        currentDot.setLayoutParams(currentParams);
        if (nextDot != null) {
            float size = dotsIndicator.dotsSize;
            // The partner grows linearly. With dotsSize 10, factor 3 and offset 0.5 the width is
            // 10 + 20 * 0.5 = 20, and it reaches 30 at offset 1.
            int nextWidth = (int) ((((dotsIndicator.dotsWidthFactor - 1.0f) * size) * positionOffset) + size);
            ViewGroup.LayoutParams nextParams = nextDot.getLayoutParams();
            nextParams.width = nextWidth;
            nextDot.setLayoutParams(nextParams);
        }
        this.lastPage = position;
    }

    @Override
    public final void onPageSelected(int i) {
        DotsIndicator dotsIndicator = this.indicator;
        Iterator it = dotsIndicator.dots.iterator();
        // Clearing every dot first leaves exactly the chosen one selected.
        while (it.hasNext()) {
            ((ImageView) it.next()).setSelected(false);
        }
        dotsIndicator.dots.get(i).setSelected(true);
    }
}
