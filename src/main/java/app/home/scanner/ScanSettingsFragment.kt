/*
 * Fragment for the camera home screen that sets up its controls. It connects the permission bar,
 * the three section actions and the camera buttons to their click handlers. Torch and batch scan
 * states are restored from the view model in setupViews, and the torch again in onResume. The
 * permission bar's wording switches to an open-settings route after repeated permission requests.
 */
package app.home.scanner

import app.click.ClickAction
import extensions.gone
import extensions.setSafeOnClick
import extensions.visible
import com.elnetra.featuremain.R
import app.ui.binding.DividedSectionBinding
import app.location.create.AppSettingsAction

class ScanSettingsFragment : CameraHomeFragment() {

    companion object {
        const val STATE_DEFAULT = 0
    }

    override fun bindHeaderActions() {
        binding.permissionBar.anchor.firstText.setSafeOnClick(SettingsClickListener(this, 4))
        // This listener is wrapped in ClickAction instead of setSafeOnClick, like the section
        // actions below.
        binding.permissionBar.anchor.cornerRadius.setOnClickListener(ClickAction(1, SettingsClickListener(this, 5)))
        binding.permissionBar.imgOpenSetting.setSafeOnClick(AppSettingsAction(this, 0))
    }

    override fun observeSectionActions() {
        binding.actions.firstAction.setOnClickListener(ClickAction(1, SettingsClickListener(this, 0)))
        binding.actions.secondAction.setOnClickListener(ClickAction(1, SettingsClickListener(this, 2)))
        binding.actions.thirdAction.setOnClickListener(ClickAction(1, SettingsClickListener(this, 3)))
    }

    override fun updateSubContentVisibility() {
        binding.permissionBar.run {
            // The threshold is two: after one request the bar shows the allow text and hides the
            // settings parts, and from the second request on it offers to open settings.
            if (appPreferences.permissionRequestCount() >= 2) {
                layoutSubContent.visible()
                anchor.firstText.text = getString(R.string.all_open_setting)
                imgOpenSetting.visible()
            } else {
                layoutSubContent.gone()
                imgOpenSetting.gone()
                anchor.firstText.text = getString(R.string.all_allow)
            }
        }
    }

    override fun setupViews(): CameraBinding = binding.cameraControls.apply {
        // The seek bar's range is ten steps per unit of count(); for example, a count of 5 gives a
        // maximum of 50.
        seekBar.max = (cameraXManager.count() * 10.0f).toInt()
        val torchEnabled = viewModel.torchEnabled
        val buttons = cornerRadius as DividedSectionBinding
        val centerView = buttons.centerView
        // Only an enabled torch is restored here. When it is off, the button's selection and the
        // torch are left as they are.
        if (torchEnabled) {
            centerView.isSelected = true
            cameraXManager.getBinder().camera.cameraControl.enableTorch(true)
        }

        wasTorchOn = viewModel.batchScanEnabled
        val topView = buttons.topView
        topView.isSelected = viewModel.batchScanEnabled
        seekBar.setOnSeekBarChangeListener(SeekBarListener(this@ScanSettingsFragment))
        btnMinus.setOnClickListener(SettingsItemListener(this, this@ScanSettingsFragment, 0))
        btnPlus.setOnClickListener(SettingsItemListener(this, this@ScanSettingsFragment, 1))
        // The fragment comes first, so this handler toggles the torch. On topView below, the
        // binding comes first, so that handler toggles batch scan.
        centerView.setSafeOnClick(BatchScanClickHandler(this@ScanSettingsFragment, this))
        buttons.bottomView.setSafeOnClick(SettingsClickListener(this@ScanSettingsFragment, 6))
        topView.setSafeOnClick(BatchScanClickHandler(this, this@ScanSettingsFragment))
        binding.batchBar.container.setSafeOnClick(SettingsClickListener(this@ScanSettingsFragment, 1))
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.torchEnabled) {
            val manager = cameraXManager
            // The camera may have been bound anew with its torch off: it is turned on again.
            manager.torchOn = true
            // torchOn is set before the call so that the manager's flag matches the state sent to
            // the camera.
            manager.getBinder().camera.cameraControl.enableTorch(manager.torchOn)
            (binding.cameraControls.cornerRadius as DividedSectionBinding).centerView.isSelected = true
        }
    }
}
