package com.elnetra.featuremain.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.splash.SplashActivity
import com.elnetra.featuremain.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import di.SingletonComponentImpl
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// The steps of the tests that go through the main activity as the app reaches it from the launcher.

private val app get() = RuntimeEnvironment.getApplication() as BaseApp

fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

/** Waits for work the screens hand to other threads (the picture's decoding, the database). */
fun settleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** The launcher's splash on a later run, and the main activity it starts (with [share] added, if any). */
fun startFromLauncher(share: Intent? = null): ActivityController<MainActivity> {
    (app.generatedComponent() as SingletonComponentImpl).appPreferencesProvider.get().putFirstTime(false)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    val next = shadowOf(splash).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component!!.className)
    share?.let { next.action = it.action; next.type = it.type; next.putExtras(it) }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { settle() }
}

fun MainActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.main_feature_container)

/** Runs [block] with a QR code of [content] before the stand-in camera, its permission granted. */
fun <T> withCodeBeforeTheCamera(content: String, block: () -> T): T {
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300)
    val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
        if (matrix.get(x, y)) frame.setPixel(170 + x, 90 + y, Color.BLACK)
    }
    val picture = File(app.cacheDir, "camera.png")
    picture.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
    System.setProperty(ProcessCameraProvider.PICTURE_PROPERTY, picture.path)
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    try {
        return block()
    } finally {
        System.clearProperty(ProcessCameraProvider.PICTURE_PROPERTY)
    }
}
