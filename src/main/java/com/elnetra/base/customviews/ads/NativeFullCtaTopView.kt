package com.elnetra.base.customviews.ads

import android.content.Context
import android.util.AttributeSet

/** The full-screen native template FullCtaTop. */
class NativeFullCtaTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NativeTemplateView(context, attrs, true)
