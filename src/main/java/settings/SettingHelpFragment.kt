/*
 * Help screen that adds a feedback-image ripple after the base click setup.
 */
package settings

import extensions.showRippleEffect

class SettingHelpFragment : BaseHelpFragment() {
    override fun setupClickListeners() {
        super.setupClickListeners()
        binding.imgHelpFeedback.showRippleEffect()
    }
}
