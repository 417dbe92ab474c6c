package app.util

import android.content.Context
import android.view.View

/** Whether the context's layout runs right to left. */
fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/** The time now, in ms since the epoch. */
fun currentTimeMillis(): Long = System.currentTimeMillis()

/** The time now, in ms since the epoch, as the location form names it. */
fun currentTime(): Long = System.currentTimeMillis()
