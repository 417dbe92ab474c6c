/*
 * Offers two ways out of the uninstall flow. Keeping the app opens the main screen by class name
 * and closes this one. Going on opens the reason screen and leaves this one open.
 */
package com.elnetra.featurefirst.uninstall

import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import app.dialogs2.ScreenType
import app.viewbinding.ActivityBindingDelegate
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.R
import com.elnetra.featurefirst.databinding.ActivityUninstallBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.onClick
import settings.RemoteConfigViewModel

/**
 * The uninstall retention screen (the launcher's "Uninstall" shortcut): keeping the app opens the
 * main screen; going on opens the reason screen.
 */
@AndroidEntryPoint
class UninstallActivity : Hilt_UninstallActivity<RemoteConfigViewModel, ActivityUninstallBinding>(R.layout.activity_uninstall) {

    override val binding: ActivityUninstallBinding by ActivityBindingDelegate { ActivityUninstallBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0)) }
    override val viewModel: RemoteConfigViewModel by viewModels()

    override fun onSetup() {
        BaseApp.currentScreen = ScreenType.UNINSTALL
        binding.tvKeepApp.onClick {
            // The main screen is named by class string with an empty shortcut target. Finishing
            // removes this screen, so back does not return to it.
            startActivity(Intent().setClassName(this, "com.elnetra.featuremain.ui.MainActivity").putExtra("KEY_SHORTCUT_TARGET_SCREEN", ""))
            finish()
        }
        // This screen is not finished, so back from the reason screen comes here.
        binding.tvStillUninstall.onClick { startActivity(Intent(this, ReasonUninstallActivity::class.java)) }
    }
}
