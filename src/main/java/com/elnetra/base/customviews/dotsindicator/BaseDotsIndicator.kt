package com.elnetra.base.customviews.dotsindicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dotsindicator.DotClickListener

/**
 * A row of dots under a ViewPager2, one a page, the selected one stretched to dotsWidthFactor
 * times its size (after tbuonomo's DotsIndicator; its page-change, adapter and click hooks are the
 * classes of app/dotsindicator).
 */
abstract class BaseDotsIndicator(
    context: Context,
    attrs: AttributeSet?,
    /** The kind DotClickListener dispatches on: 0 for DotsIndicator, 1 for DotsIndicatorWhite. */
    private val clickKind: Int,
    private val dotColor: Int,
    private val selectedDotColor: Int
) : LinearLayout(context, attrs) {

    @JvmField
    val dots = ArrayList<ImageView>()

    /**
     * This is 8 dp in pixels. For example, it is 20 px at density 2.5.
     */
    @JvmField
    var dotsSize: Float = 8 * resources.displayMetrics.density

    /**
     * The selected dot's width is dotsSize times this factor. For example, 20 px × 2.5 = 50 px.
     */
    @JvmField
    var dotsWidthFactor: Float = 2.5f

    @JvmField
    var dotsClickable: Boolean = true

    @JvmField
    var selectedPosition: Int = 0

    @JvmField
    var viewPager: ViewPager2? = null

    /** The number of dots when no pager is followed: the intro's three pages. */
    @JvmField
    var dotsCount: Int = 3

    /**
     * A 4 dp margin on each side puts 8 dp between neighbouring dots.
     */
    private val dotsSpacing = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
    }

    protected abstract fun createPageChangeCallback(): ViewPager2.OnPageChangeCallback

    protected abstract fun createAdapterObserver(): RecyclerView.AdapterDataObserver

    /** Follows the pager: a dot for each of its pages, the current one selected. */
    fun setViewPager(pager: ViewPager2) {
        viewPager = pager
        // The observer is registered only if the pager already has an adapter, so an adapter set
        // later is not followed.
        pager.adapter?.registerAdapterDataObserver(createAdapterObserver())
        pager.registerOnPageChangeCallback(createPageChangeCallback())
        refreshDots()
    }

    /** Builds the dots anew for the adapter's item count and marks the pager's current page. */
    fun refreshDots() {
        removeAllViews()
        dots.clear()
        // With no pager or no adapter there are no dots, and selectedPosition keeps its old value.
        val count = viewPager?.adapter?.itemCount ?: 0
        for (position in 0 until count) {
            addDot(position)
        }
        if (dots.isEmpty()) return
        // currentItem is clamped so the index always points at an existing dot.
        selectedPosition = (viewPager?.currentItem ?: 0).coerceIn(0, dots.size - 1)
        val selected = dots[selectedPosition]
        selected.layoutParams = selected.layoutParams.apply { width = (dotsSize * dotsWidthFactor).toInt() }
        selected.isSelected = true
    }

    /**
     * Marks the dot at [position] selected; an indicator that follows no pager (each intro v3 page
     * holds its own) shows [dotsCount] dots.
     */
    fun selectDot(position: Int) {
        // An indicator without a pager builds dotsCount dots on the first call, and again whenever
        // dotsCount changes.
        if (viewPager == null && dots.size != dotsCount) {
            removeAllViews()
            dots.clear()
            for (index in 0 until dotsCount) addDot(index)
            selectedPosition = 0
        }
        // Positions outside the dots are ignored, leaving the current selection.
        if (position !in dots.indices) return
        dots[selectedPosition].apply {
            isSelected = false
            layoutParams = layoutParams.apply { width = dotsSize.toInt() }
        }
        selectedPosition = position
        dots[position].apply {
            isSelected = true
            layoutParams = layoutParams.apply { width = (dotsSize * dotsWidthFactor).toInt() }
        }
    }

    private fun addDot(position: Int) {
        val dot = ImageView(context)
        // The dot's colour follows isSelected through this state list, so selecting a dot
        // recolours it without a new drawable.
        dot.background = GradientDrawable().apply {
            cornerRadius = dotsSize / 2
            color = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(selectedDotColor, dotColor)
            )
        }
        dot.layoutParams = LayoutParams(dotsSize.toInt(), dotsSize.toInt()).apply {
            setMargins(dotsSpacing, 0, dotsSpacing, 0)
        }
        // clickKind tells DotClickListener which indicator kind sent the click.
        dot.setOnClickListener(DotClickListener(this, position, clickKind))
        dots.add(dot)
        addView(dot)
    }
}
