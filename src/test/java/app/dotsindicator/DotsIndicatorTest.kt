/*
 * Binds a DotsIndicator to a ViewPager2 whose adapter has a changeable page count. It checks the
 * dots' count and selection, their widths while a scroll is fed in by hand, paging on a dot click,
 * and rebuilding when the count changes.
 */
package app.dotsindicator

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elnetra.base.customviews.dotsindicator.DotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DotsIndicatorTest {

    private class Pages(var count: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                // ViewPager2 requires page views that fill it, hence MATCH_PARENT both ways.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        override fun getItemCount() = count
    }

    private val context = RuntimeEnvironment.getApplication()
    private val pages = Pages(3)
    private val pager = ViewPager2(context).apply { adapter = pages }
    private val indicator = DotsIndicator(context).apply { setViewPager(pager) }

    @Test
    fun followsThePagesStretchesWhileScrollingAndPagesOnAClick() {
        assertEquals(3, indicator.dots.size)
        assertTrue(indicator.dots[0].isSelected)
        val size = indicator.dotsSize
        assertEquals((size * indicator.dotsWidthFactor).toInt(), indicator.dots[0].layoutParams.width)

        // Halfway to page 1 both dots are half stretched.
        DotsPageChangeListener(indicator).onPageScrolled(0, 0.5f, 0)
        // Each of the two dots gets half the extra width. With a size of 16 and a factor of 2.5,
        // that is 16 + 1.5 times 16 times 0.5 = 28.
        val half = (size + (indicator.dotsWidthFactor - 1) * size * 0.5f).toInt()
        assertEquals(half, indicator.dots[0].layoutParams.width)
        assertEquals(half, indicator.dots[1].layoutParams.width)

        indicator.dots[2].performClick()
        assertEquals(2, pager.currentItem)

        // The indicator must follow the announced change with a fourth dot.
        pages.count = 4
        pages.notifyDataSetChanged()
        assertEquals(4, indicator.dots.size)
    }
}
