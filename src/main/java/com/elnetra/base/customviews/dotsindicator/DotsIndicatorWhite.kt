package com.elnetra.base.customviews.dotsindicator

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dotsindicator.WhiteAdapterObserver
import app.dotsindicator.WhitePageChangeListener

/** The dots indicator on a dark background: white dots, the selected one opaque. */
class DotsIndicatorWhite @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseDotsIndicator(context, attrs, 1, 0x80FFFFFF.toInt(), 0xFFFFFFFF.toInt()) {

    /**
     * These hooks belong with clickKind 1. A white indicator paired with the light hooks would mix
     * the two kinds.
     */
    override fun createPageChangeCallback(): ViewPager2.OnPageChangeCallback = WhitePageChangeListener(this)

    override fun createAdapterObserver(): RecyclerView.AdapterDataObserver = WhiteAdapterObserver(this)

    companion object {
        /** The selected dot's alpha. */
        const val alpha = 255
    }
}
