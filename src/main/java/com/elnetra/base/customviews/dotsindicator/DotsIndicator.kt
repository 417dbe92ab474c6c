package com.elnetra.base.customviews.dotsindicator

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dotsindicator.DotsAdapterObserver
import app.dotsindicator.DotsPageChangeListener

/** The dots indicator on a light background: blue dots, the selected one opaque. */
class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseDotsIndicator(context, attrs, 0, 0x4D1E88E5, 0xFF1E88E5.toInt()) {

    /**
     * These hooks belong with clickKind 0. A light indicator paired with the white hooks would mix
     * the two kinds.
     */
    override fun createPageChangeCallback(): ViewPager2.OnPageChangeCallback = DotsPageChangeListener(this)

    override fun createAdapterObserver(): RecyclerView.AdapterDataObserver = DotsAdapterObserver(this)

    companion object {
        /** The selected dot's alpha. */
        const val alpha = 255
    }
}
