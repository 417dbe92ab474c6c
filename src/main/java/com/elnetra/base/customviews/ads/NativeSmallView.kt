package com.elnetra.base.customviews.ads

import android.content.Context
import android.util.AttributeSet

/** The small (no media) native template Small. */
class NativeSmallView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NativeTemplateView(context, attrs, false)
