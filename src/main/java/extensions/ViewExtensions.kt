/*
 * View helpers used across the screens: visibility switches between VISIBLE and GONE, the theme
 * ripple, the press-scale touch effect, and click listeners. Every click alias, including the
 * top-level setOnSingleClick, ends in onClick. All of them therefore share the same ClickAction
 * throttling, and changing onClick changes them all.
 */
package extensions

import android.util.TypedValue
import android.view.View
import app.animation.PressScaleAnimator
import app.animation.TouchFeedback
import app.click.ClickAction

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() = visible()

fun View.hide() = gone()

/**
 * false gives GONE, not INVISIBLE, so the view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) = if (visible) visible() else gone()

fun View.visibleOrGone(visible: Boolean) = setVisible(visible)

/** The theme's ripple as background, so a tap shows. */
fun View.showRippleEffect() {
    val value = TypedValue()
    // Passing true resolves references, so TypedValue ends up holding the drawable's resource id,
    // which the next line sets as background.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    setBackgroundResource(value.resourceId)
}

fun View.clearRippleBackground() {
    // Removes whatever background the view had, not only a ripple set by showRippleEffect.
    background = null
}

fun View.clearRipple() = clearRippleBackground()

/** The press-scale effect on this view; its click listener is set on the result. */
fun View.makeTouchable(): PressScaleAnimator = TouchFeedback.attach(this)

fun View.applyClickEffect() {
    // The returned animator is dropped, so the view gets the press effect without a click
    // listener.
    makeTouchable()
}

fun PressScaleAnimator.setClickListener(action: () -> Any?) = setClickListener(ClickAction(1, action))

fun View.animatedTouchFeedback(action: () -> Any?) = makeTouchable().setClickListener(action)

/** A click listener that ignores the taps that follow one within a second. */
fun View.onClick(action: () -> Any?) = setOnClickListener(ClickAction(1, action))

fun View.click(action: () -> Any?) = onClick(action)

fun View.bind(action: () -> Any?) = onClick(action)

fun View.bindClick(action: () -> Any?) = onClick(action)

fun View.setSafeOnClick(action: () -> Any?) = onClick(action)

fun View.setSafeOnClickListener(action: () -> Any?) = onClick(action)

fun View.setOnSingleClickListener(action: () -> Any?) = onClick(action)

fun View.setThrottledClickListener(action: () -> Any?) = onClick(action)

fun View.clickWithRateLimit(action: () -> Any?) = onClick(action)

fun View.onClickDebounce(action: () -> Any?) = onClick(action)

fun View.setOnImageClick(action: () -> Any?) = onClick(action)

fun View.setOnSingleImageClickListener(action: () -> Any?) = onClick(action)

fun setOnSingleClick(view: View, action: () -> Any?) = view.onClick(action)
