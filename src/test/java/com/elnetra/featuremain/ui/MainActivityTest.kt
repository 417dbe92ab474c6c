package com.elnetra.featuremain.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.qrcode.QRCodeWriter
import android.graphics.Bitmap
import android.net.Uri
import app.base.BaseQrCodeFragment
import app.history.DefaultHistoryFragment
import app.home.scanner.ScanSettingsFragment
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.dialogs.ExitAppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.SettingFragment

/**
 * The main activity as the app reaches it: from the launcher through the splash (a later run),
 * then to each part by the home screen's own buttons and by what is shared to the app.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun theHomeButtonsOpenSettingsHistoryAndTheCreateMenu() {
        val main = startFromLauncher().get()
        val home = main.top() as ScanSettingsFragment

        home.binding.actions.firstAction.performClick()
        settle()
        assertTrue(main.top() is SettingFragment)
        main.back()
        assertTrue(main.top() is ScanSettingsFragment)

        home.binding.actions.secondAction.performClick()
        settle()
        assertTrue(main.top() is DefaultHistoryFragment)
        main.back()
        assertTrue(main.top() is ScanSettingsFragment)

        home.binding.actions.thirdAction.performClick()
        settle()
        assertTrue(main.top() is app.base.CreateQrFragment)
    }

    @Test
    fun aCodeBeforeTheCameraIsSavedAndItsWebResultOpens() {
        val matrix = QRCodeWriter().encode("https://example.org/menu", BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix.get(x, y)) frame.setPixel(170 + x, 90 + y, Color.BLACK)
        }
        val picture = File(app.cacheDir, "camera.png")
        picture.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(ProcessCameraProvider.PICTURE_PROPERTY, picture.path)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        try {
            val main = startFromLauncher().get()
            settleUntil { main.top()?.javaClass?.simpleName?.startsWith("WebResult") == true }

            assertTrue(main.top()!!.javaClass.simpleName.startsWith("WebResult"))
            val saved = runBlocking { main.viewModel.itemCodeRepository.getAllItems().first() }
            assertEquals("https://example.org/menu", (saved.single() as ItemCode.UrlCode).rawValue)
        } finally {
            System.clearProperty(ProcessCameraProvider.PICTURE_PROPERTY)
        }
    }

    @Test
    fun backOnTheHomeScreenAsksBeforeTheAppCloses() {
        val main = startFromLauncher().get()
        val home = main.top() as ScanSettingsFragment
        fun exitDialog() = home.childFragmentManager.fragments.filterIsInstance<ExitAppDialog>().singleOrNull()

        main.back()
        exitDialog()!!.binding.layout.performClick()
        settle()
        assertNull(exitDialog())
        assertFalse(main.isFinishing)

        main.back()
        exitDialog()!!.binding.tvExit.performClick()
        settle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun aSharedTextOpensTheUrlOrTextForm() {
        val controller = startFromLauncher()
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/a"))
        settle()
        assertEquals("feature.code.create.CreateUrlFragment", controller.get().top()!!.javaClass.name)
        // The form holds what was shared, ready to create
        val url = controller.get().top() as BaseQrCodeFragment
        assertEquals("https://example.org/a", url.getInputField()!!.text.toString())
        assertTrue(url.binding.tvCreate.isEnabled)

        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a note"))
        settle()
        assertEquals("app.ui.ChildFragmentA", controller.get().top()!!.javaClass.name)
        assertEquals("a note", (controller.get().top() as BaseQrCodeFragment).getInputField()!!.text.toString())
    }

    @Test
    fun anImageSharedAtStartIsScannedSavedAndItsResultOpens() {
        val picture = File(app.cacheDir, "shared.png")
        val code = BarcodeEncoder().encodeBitmap("https://example.org/shared", BarcodeFormat.QR_CODE, 400, 400)
        picture.outputStream().use { code.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))

        val main = startFromLauncher(share).get()
        settleUntil { main.viewModel.getCurrentItemCode() is ItemCode.UrlCode }

        assertEquals("https://example.org/shared", (main.viewModel.getCurrentItemCode() as ItemCode.UrlCode).url)
        val saved = runBlocking { main.viewModel.itemCodeRepository.getAllItems().first() }
        assertTrue(saved.any { it.rawValue == "https://example.org/shared" })
        settleUntil { main.top()?.javaClass?.simpleName?.startsWith("Web") == true }
        assertTrue(main.top()!!.javaClass.simpleName.startsWith("WebResult"))
    }
}
