/*
 * Base for activities whose feature screen type is IntroScreen. It pads the root view by the
 * combined system insets and consumes them so children see none. It also seals setupViews as a
 * no-op.
 */
package com.elnetra.base.ui

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import app.intro.IntroScreen
import app.result.ScreenViewModel

abstract class BaseCommonActivity<VM : ScreenViewModel, VB : ViewBinding>(
    @LayoutRes layoutResId: Int
) : BaseFeatureActivity<IntroScreen, VM, VB>(layoutResId) {

    override fun consumeInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // getInsets on a union of types returns the largest inset per side. An open keyboard's
        // bottom inset therefore outweighs the navigation bar's.
        val statusBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays()
        )
        binding.root.run {
            setPaddingRelative(
                statusBarInsets.left,
                statusBarInsets.top,
                statusBarInsets.right,
                statusBarInsets.bottom
            )
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Do nothing, Nullify this implementation wrt this class
     */
    final override fun setupViews() {
    }
}
