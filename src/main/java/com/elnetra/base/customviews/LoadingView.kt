package com.elnetra.base.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.LoadingBinding
import com.elnetra.base.R

/** The loading overlay: a progress spinner between a header and a footer view. */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        // attachToRoot is true, so the layout's views become this view's children.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true)
    }

    /** Its views, as app/binding/LoadingBinding names them. */
    val binding: LoadingBinding by lazy {
        // Built on first read, after init has inflated the layout.
        LoadingBinding(this, findViewById(R.id.loading_header), findViewById(R.id.loading_footer))
    }
}
