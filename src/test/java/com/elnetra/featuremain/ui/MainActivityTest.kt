/*
 * Starts the app from the launcher through the shared steps and checks where home's buttons, back
 * presses and shared intents lead. top() is the fragment in the main container, and back() presses
 * the back dispatcher and then settles, so each assertion sees the screen after its transition.
 * Shared text reaches the activity that is already running through newIntent. A shared picture is
 * added to the start intent and followed through decoding and saving to the result screen.
 */
package com.elnetra.featuremain.ui

import android.content.Intent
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

        // firstAction, secondAction and thirdAction lead to settings, history and the create menu,
        // as the assertions below require.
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
        // No back_from_create_to_home named: back goes straight home
        main.back()
        assertTrue(main.top() is ScanSettingsFragment)
    }

    @Test
    fun backOnTheHomeScreenAsksBeforeTheAppCloses() {
        val main = startFromLauncher().get()
        val home = main.top() as ScanSettingsFragment
        // This is a function, not a value, so each call looks up the dialog again and can see it
        // disappear.
        fun exitDialog() = home.childFragmentManager.fragments.filterIsInstance<ExitAppDialog>().singleOrNull()

        main.back()
        // A tap on the dialog's layout closes it without finishing the activity, while tvExit
        // below does finish it.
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
        // The controller is kept so that newIntent reaches the same running activity instead of
        // starting a fresh launch.
        val controller = startFromLauncher()
        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/a"))
        settle()
        // Text that is a URL opens the URL form, and the plain note below opens the text form.
        assertEquals("feature.code.create.CreateUrlFragment", controller.get().top()!!.javaClass.name)
        // The form holds what was shared, ready to create
        val url = controller.get().top() as BaseQrCodeFragment
        assertEquals("https://example.org/a", url.getInputField()!!.text.toString())
        assertTrue(url.binding.tvCreate.isEnabled)

        controller.newIntent(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a note"))
        settle()
        assertEquals("app.ui.TextCodeFragment", controller.get().top()!!.javaClass.name)
        assertEquals("a note", (controller.get().top() as BaseQrCodeFragment).getInputField()!!.text.toString())
    }

    @Test
    fun anImageSharedAtStartIsScannedSavedAndItsResultOpens() {
        val picture = File(app.cacheDir, "shared.png")
        // A 400 by 400 QR picture of the link, written to the cache as a PNG and shared by file
        // URI.
        val code = BarcodeEncoder().encodeBitmap("https://example.org/shared", BarcodeFormat.QR_CODE, 400, 400)
        picture.outputStream().use { code.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))

        // startFromLauncher copies the share's action, type and extras onto the intent that the
        // splash starts.
        val main = startFromLauncher(share).get()
        // Decoding and saving run off the main thread, so the current code is polled for up to ten
        // seconds.
        settleUntil { main.viewModel.getCurrentItemCode() is ItemCode.UrlCode }

        assertEquals("https://example.org/shared", (main.viewModel.getCurrentItemCode() as ItemCode.UrlCode).url)
        val saved = runBlocking { main.viewModel.itemCodeRepository.getAllItems().first() }
        assertTrue(saved.any { it.rawValue == "https://example.org/shared" })
        // Waits for any fragment whose class name starts with Web, then requires it to be the
        // WebResult one.
        settleUntil { main.top()?.javaClass?.simpleName?.startsWith("Web") == true }
        assertTrue(main.top()!!.javaClass.simpleName.startsWith("WebResult"))
    }
}
