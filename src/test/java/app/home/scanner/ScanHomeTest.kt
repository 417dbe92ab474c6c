/*
 * Tests drive the home camera screen of an app started from the launcher, using the ui helpers:
 * settle and settleUntil run pending work, cameraSees sets what the camera frames show, and top
 * and back read or pop the front screen. The @Before grants the camera permission and the @After
 * clears the frames, so each test starts with the camera allowed and no code in view. The refusal
 * test denies the permission itself. The tests act only through view clicks and long presses. They
 * then check camera zoom and torch state, the view model's pending items and current code, and the
 * intents the activity started.
 */
package app.home.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.PermissionDeniedDialog
import batchscan.BatchScanFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.ItemHistoryCodeBinding
import com.elnetra.featuremain.ui.app
import com.elnetra.featuremain.ui.back
import com.elnetra.featuremain.ui.cameraSees
import com.elnetra.featuremain.ui.settle
import com.elnetra.featuremain.ui.settleUntil
import com.elnetra.featuremain.ui.startFromLauncher
import com.elnetra.featuremain.ui.top
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home camera screen from the launcher: its zoom across a recreate, batch scan with its list, the camera refused, then allowed on the settings page. */
@RunWith(RobolectricTestRunner::class)
class ScanHomeTest {
    /**
     * Runs before every test; aCameraRefusedTwiceOpensTheAppSettingsPage overrides it with
     * denyPermissions at its start.
     */
    @Before
    fun allowCamera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Clears the frames so a code still in view cannot be scanned by the next test.
     */
    @After
    fun noFrames() = cameraSees(null)

    /**
     * The !! throws when the camera has no zoom state yet, so this may only be called once the
     * camera is bound.
     */
    private fun ScanSettingsFragment.cameraZoom() = cameraXManager.camera.cameraInfo.zoomState.value!!.zoomRatio

    @Test
    fun theZoomButtonsSpanTheCameraAndAScanAtAZoomSurvivesARecreate() {
        // The controller is kept, and not only its activity, because recreate is called on it
        // later.
        val controller = startFromLauncher()
        var home = controller.get().top() as ScanSettingsFragment
        val zoomIn = home.requireView().findViewById<View>(R.id.btnZoomPlus)
        val zoomOut = home.requireView().findViewById<View>(R.id.btnZoomMinus)

        // A step of the "+" is a tenth of the camera's maximum: 1.0 (progress 2) to 1.8 and 2.6
        home.binding.cameraControls.seekBar.progress = 2
        zoomIn.performClick()
        zoomIn.performClick()
        assertEquals(2.6f, home.cameraZoom(), 0.01f)
        zoomOut.performClick()
        assertEquals(1.8f, home.cameraZoom(), 0.01f)
        // Ten more steps would go past the maximum, so the exact equality, with no delta, shows
        // the zoom is capped at MAX_ZOOM.
        repeat(10) { zoomIn.performClick() }
        assertEquals(ProcessCameraProvider.MAX_ZOOM, home.cameraZoom())
        // As the asserts read, progress 2 gives 1.0 and 16 gives 2.4, so one progress unit is 0.1
        // of zoom and a step of 0.8 is 8 units, a tenth of the max of 80.
        home.binding.cameraControls.seekBar.progress = 16
        val torch = home.requireView().findViewById<View>(R.id.tvTorch)
        torch.performClick()

        cameraSees("https://example.org/zoom")
        // Waits until a result screen has replaced the home screen on top.
        settleUntil { controller.get().top() !is ScanSettingsFragment }
        // The frames are cleared before going back, so the home screen does not scan the same code
        // again on return.
        cameraSees(null)
        controller.get().back()
        // Back from the result the camera is bound anew: its torch is on again, as its button shows
        assertEquals(TorchState.ON, home.cameraXManager.camera.cameraInfo.torchState.value)
        assertTrue(home.requireView().findViewById<View>(R.id.tvTorch).isSelected)
        controller.recreate()
        settle()

        // Recreating builds a new fragment, so the old home reference is stale and is fetched
        // again from the new activity.
        home = controller.get().top() as ScanSettingsFragment
        assertEquals(80, home.binding.cameraControls.seekBar.max)
        // The zoom after recreating matches progress 16 set before the scan, and one "-" step of
        // 0.8 then gives 1.6.
        assertEquals(2.4f, home.cameraZoom(), 0.01f)
        home.requireView().findViewById<View>(R.id.btnZoomMinus).performClick()
        assertEquals(1.6f, home.cameraZoom(), 0.01f)
    }

    private fun rows(list: RecyclerView): List<View> {
        // RecyclerView places rows only after a measure and layout pass. The fixed 1080x4000
        // bounds are tall enough for all three rows, and only rows attached as children are
        // returned.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun batchScanCollectsEachCodeOnceAndItsCardOpensTheList() {
        val main = startFromLauncher().get()
        val home = main.top() as ScanSettingsFragment
        home.requireView().findViewById<View>(R.id.tvBatchScan).performClick()

        // Three codes shown in turn, each for many frames, without leaving the home screen
        val codes = listOf("https://example.org/menu", "WIFI:S:Cafe Guest;T:WPA;P:latte123;;", "hello")
        for (code in codes) {
            cameraSees(code)
            // Each code is awaited in pending items before the next one is shown, so the three are
            // collected one at a time and in order.
            settleUntil { main.viewModel.pendingItems.any { it.rawValue == code } }
        }
        cameraSees(null)
        settle()
        assertTrue(main.top() is ScanSettingsFragment)
        // Pending items list the newest code first, hence the reversed scan order.
        assertEquals(codes.reversed(), main.viewModel.pendingItems.map { it.rawValue })
        assertEquals(View.VISIBLE, home.binding.codeItem.root.visibility)
        assertEquals("3", home.binding.codeItem.detailText.text.toString())

        home.binding.codeItem.root.performClick()
        settle()
        // The cast fails if the card tap opened any screen other than the batch list.
        val screen = main.top() as BatchScanFragment
        val list = screen.binding.rcvBatchScan
        val shown = rows(list).map { ItemHistoryCodeBinding.bind(it).tvContent.text.toString() }
        assertEquals(3, shown.size)
        assertEquals(main.getString(R.string.format_batch_scan_title, 3), screen.binding.toolbar.tvTitle.text.toString())

        // A long press selects the code: the count of the selection, and delete offered
        rows(list)[0].performLongClick()
        settle()
        // The title uses the plural string even for a count of 1.
        assertEquals(main.getString(R.string.format_batch_scan_title_plural, 1), screen.binding.toolbar.tvTitle.text.toString())
        assertEquals(View.VISIBLE, screen.binding.tvDelete.visibility)

        // Every code selected one by one, then a tap on select all clears the selection
        rows(list)[1].performClick()
        rows(list)[2].performClick()
        settle()
        assertEquals(main.getString(R.string.format_batch_scan_title_plural, 3), screen.binding.toolbar.tvTitle.text.toString())
        // With all three already selected, this tap empties the selection.
        screen.binding.toolbar.ivRightTwo.performClick()
        settle()
        assertTrue(screen.adapter.selectedItems.isEmpty())

        // Out of select mode, share sends every listed code's content, one a line
        screen.binding.toolbar.ivLeft.performClick()
        settle()
        // isShown also covers a hidden parent, unlike checking visibility alone.
        assertFalse(screen.binding.tvDelete.isShown)
        screen.binding.toolbar.ivRight.performClick()
        // The share goes out wrapped in a chooser, so the actual ACTION_SEND intent is read from
        // its EXTRA_INTENT.
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(shown.joinToString("\n"), send.getStringExtra(Intent.EXTRA_TEXT))

        // A tap opens the code's result
        rows(list)[1].performClick()
        settleUntil { main.top() !is BatchScanFragment }
        // Rows follow newest-first order, so row 1 is the Wi-Fi code, which explains the Wifi
        // screen checked next.
        assertEquals(shown[1], main.viewModel.getCurrentItemCode().rawValue)
        assertTrue(main.top()!!.javaClass.simpleName.startsWith("Wifi"))
    }

    @Test
    fun aCameraRefusedTwiceOpensTheAppSettingsPage() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val main = startFromLauncher().get()
        val home = main.top() as ScanSettingsFragment
        // The helper sets whether a rationale would be shown, then answers the pending permission
        // request with a denial. The extras are the names and results that the permission result
        // contract reads, and askAgain false stands for a refusal the system will not ask about
        // again.
        fun refuse(askAgain: Boolean) {
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, askAgain)
            val request = shadowOf(main).nextStartedActivityForResult.intent
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
            settle()
        }

        // The first refusal: the denied dialog asks again
        home.binding.permissionBar.anchor.firstText.performClick()
        refuse(askAgain = true)
        // single() also asserts that exactly one denied dialog was added after the first refusal.
        val dialog = home.childFragmentManager.fragments.filterIsInstance<PermissionDeniedDialog>().single()
        // Allow starts a new permission request, which the next refuse call answers.
        dialog.requireView().findViewById<View>(R.id.tvAllow).performClick()
        settle()
        // The second: only the app's settings page can allow it
        refuse(askAgain = false)
        assertTrue(home.childFragmentManager.fragments.none { it is PermissionDeniedDialog })
        // After the second refusal the bar's button text switches to the open-settings label, and
        // no dialog remains.
        assertEquals(main.getString(R.string.all_open_setting), home.binding.permissionBar.anchor.firstText.text.toString())
        home.binding.permissionBar.imgOpenSetting.performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings page is opened for this app's own package through a package: data URI.
        assertEquals("package:" + app.packageName, settings.dataString)

        // Allowed there, back in the app "Open settings" binds the camera: "+" and "-" span its whole zoom
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        home.binding.permissionBar.anchor.firstText.performClick()
        settle()
        // A seek bar max of 80 shows the camera is now bound and its zoom range is known.
        assertEquals(80, home.binding.cameraControls.seekBar.max)
        repeat(10) { home.requireView().findViewById<View>(R.id.btnZoomPlus).performClick() }
        assertEquals(ProcessCameraProvider.MAX_ZOOM, home.cameraZoom())
        repeat(10) { home.requireView().findViewById<View>(R.id.btnZoomMinus).performClick() }
        // Ten "-" steps from the maximum reach exactly 1, so zoom is capped at the low end as
        // well.
        assertEquals(1f, home.cameraZoom())
    }
}
