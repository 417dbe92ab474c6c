/*
 * Handles clicks on two camera control buttons. The torch action flips the camera manager's torch,
 * applies it through CameraX and copies the result to the button and the view model. The batch
 * action toggles the top button. Turning it on shows a snackbar placed above the bottom controls.
 * Turning it off starts background work in the view model's scope and hides the batch bar.
 */
package app.home.scanner

import extensions.gone
import app.barcode.SnackbarBuilder
import com.elnetra.featuremain.R
import app.ui.binding.DividedSectionBinding
import androidx.lifecycle.viewModelScope
import featuremain.work.ResetWorkSuspend
import kotlinx.coroutines.launch

class BatchScanClickHandler private constructor(
    private val cornerRadius: CameraBinding,
    private val centerHorizontalText: ScanSettingsFragment,
    private val action: Int
) : () -> Unit {

    // The argument order selects the action: binding first toggles batch scan, fragment first toggles the torch.
    constructor(cornerRadius: CameraBinding, centerHorizontalText: ScanSettingsFragment) : this(cornerRadius, centerHorizontalText, 1)

    constructor(centerHorizontalText: ScanSettingsFragment, cornerRadius: CameraBinding) : this(cornerRadius, centerHorizontalText, 0)

    override fun invoke() {
        val fragment = centerHorizontalText
        val controls = cornerRadius
        when (action) {
            0 -> {
                // Torch button
                val manager = fragment.cameraXManager
                // The flag is flipped first and then passed to enableTorch, so the manager's flag
                // and the hardware state stay in step.
                manager.torchOn = !manager.torchOn
                manager.getBinder().camera.cameraControl.enableTorch(manager.torchOn)
                val torchOn = fragment.cameraXManager.torchOn
                (controls.cornerRadius as DividedSectionBinding).centerView.isSelected = torchOn
                // Storing the state in the view model lets setupViews and onResume restore the
                // torch after the view or camera is rebuilt.
                fragment.viewModel.torchEnabled = torchOn
            }
            else -> {
                // Batch scan toggle + snackbar
                val buttons = controls.cornerRadius as DividedSectionBinding
                // The old selection decides the branch: unselected means batch scan is now being
                // turned on.
                val selected = buttons.topView.isSelected
                val enabled = !selected
                // wasTorchOn follows the batch scan state here, just as setupViews sets it from
                // batchScanEnabled.
                fragment.wasTorchOn = enabled
                buttons.topView.isSelected = enabled
                fragment.viewModel.batchScanEnabled = enabled
                if (!selected) {
                    val message = fragment.getString(R.string.setting_batch_scan)
                    val binding = fragment.binding
                    val height = binding.bottomBar.height
                    val controlsHeight = binding.cameraControls.layoutControls.height + height
                    val withLargeMargin = fragment.resources.getDimensionPixelSize(R.dimen._48dp) + controlsHeight
                    // The offset stacks the bottom bar, the control layout and both margins so the
                    // snackbar sits above them; for example, with heights of 120 and 200 px and
                    // margins of 96 and 48 px, the offset is 464 px.
                    val bottomOffset = fragment.resources.getDimensionPixelSize(R.dimen._24dp) + withLargeMargin
                    val context = fragment.requireContext()
                    val root = fragment.binding.root
                    val snackbarBuilder = SnackbarBuilder(context, root)
                    snackbarBuilder.messageView.text = message
                    snackbarBuilder.setBottomOffset(bottomOffset)
                    snackbarBuilder.holder.snackbar.show()
                } else {
                    val viewModel = fragment.viewModel
                    // Launched in viewModelScope so the work is not tied to this click and stops
                    // only when the view model is cleared.
                    viewModel.viewModelScope.launch(block = ResetWorkSuspend(viewModel, null))
                    fragment.binding.batchBar.container.gone()
                }
            }
        }
    }
}
