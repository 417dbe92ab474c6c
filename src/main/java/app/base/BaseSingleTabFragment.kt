/*
 * Swaps the toolbar's right icon for the tvCreate button. setupRightAction hides ivRight and gives
 * tvCreate the same label choice and create call, and updateRightActionEnabled only toggles
 * tvCreate's enabled state, with no alpha dimming.
 */
package app.base

import app.animation.TouchFeedback
import extensions.gone
import extensions.show
import com.elnetra.base.R
import com.elnetra.featuremain.data.ItemCode

abstract class BaseSingleTabFragment : BaseQrCodeFragment() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    final override fun setupRightAction() {
        binding.toolbar.ivRight.gone()
        binding.tvCreate.show()
        TouchFeedback.attach(binding.tvCreate).setOnClick {
            val btnName = when (getItemCode()) {
                is ItemCode.ItemWifi -> R.string.generate2
                is ItemCode.ItemContact -> R.string.opent_result
                else -> R.string.generate
            }
            senResultKeyToMainWithDialogReview(getResultKey(), btnName)
        }
    }

    override fun updateRightActionEnabled() {
        val valid = isInputValid()
        binding.tvCreate.isEnabled = valid
    }
}
