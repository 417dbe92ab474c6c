package app.barcode.create

import app.animation.TouchFeedback
import app.click.ClickAction
import app.click.ImageClickBinder
import app.dialogs.ActionRunner

/**
 * A CreateBarCodeFragment whose create button has press-scale feedback and runs ActionRunner
 * action 24 when clicked. It styles the create text and the toolbar's right icon, and enables the
 * button only while hasInput reports input for the current code type.
 */
class GenerateFragment : CreateBarCodeFragment() {

    override fun setupListeners() {
        val btnGenerate = this.binding.tvCreate
        // The click listener is set on the returned animator, which forwards it to the same view.
        TouchFeedback.attach(btnGenerate)
            .setClickListener(ClickAction(1) { ActionRunner(this, 24)() })
    }

    override fun setupViews() {
        super.setupViews()
        ImageClickBinder.bindText(this.binding.tvCreate)
        ImageClickBinder.bindImage(this.binding.layoutToolbar.ivRight)
    }

    override fun updateRightIconState() {
        this.binding.tvCreate.isEnabled = hasInput(getCodeTypeId())
    }

    /**
     * Intentionally empty; the view setup here happens in setupViews.
     */
    override fun initViews() {}

    companion object {
        /** The barcode form for [codeTypeId]. */
        fun newInstance(codeTypeId: Long) = GenerateFragment().apply { this.codeTypeId = codeTypeId }
    }
}
