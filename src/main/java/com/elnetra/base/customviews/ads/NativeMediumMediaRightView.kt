package com.elnetra.base.customviews.ads

import android.content.Context
import android.util.AttributeSet

/** The medium native template MediumMediaRight. */
class NativeMediumMediaRightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NativeTemplateView(context, attrs, true)
