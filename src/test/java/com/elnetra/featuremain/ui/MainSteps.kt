package com.elnetra.featuremain.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import com.elnetra.base.BaseApp
import com.elnetra.featurefirst.splash.SplashActivity
import com.elnetra.featuremain.R
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import di.SingletonComponentImpl
import java.io.File
import java.time.Duration
import app.base.CreateQrFragment
import app.data.codeFormats
import app.home.scanner.ScanSettingsFragment
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/* The steps of the tests that run the app from its launcher (the tests of the main activity's jobs). */

val app get() = RuntimeEnvironment.getApplication() as BaseApp
/**
 * The app's Hilt graph, from which the steps read singletons such as the preferences.
 */
val graph get() = app.generatedComponent() as SingletonComponentImpl

/**
 * Four rounds of 500 ms on the main looper (2 s of looper time), so delayed work such as fragment
 * transactions runs before a step checks the screen.
 */
fun settle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

/** Waits for work the screens hand to other threads (the picture's decoding, the database). */
fun settleUntil(done: () -> Boolean) {
    // Ten seconds of real time. Idling the looper can't finish another thread's work, so the loop
    // also sleeps. If done() never holds, it just returns and the caller's assert fails.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Gives the worker threads real time to post their results back to the main looper.
        Thread.sleep(20)
    }
}

/** The launcher's splash on a later run, and the main activity it starts (with [share] added, if any). */
fun startFromLauncher(share: Intent? = null): ActivityController<MainActivity> {
    // Marks this run as a later one, so the splash starts the main activity, as asserted below.
    graph.appPreferencesProvider.get().putFirstTime(false)
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    // Lets the splash's delayed start of the next activity fire.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    val next = shadowOf(splash).nextStartedActivity
    assertEquals(MainActivity::class.java.name, next.component!!.className)
    // Only the share's action, type and extras go onto the main activity's intent; its data and
    // flags do not.
    share?.let { next.action = it.action; next.type = it.type; next.putExtras(it) }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { settle() }
}

fun MainActivity.top(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.main_feature_container)

fun MainActivity.back() {
    onBackPressedDispatcher.onBackPressed()
    settle()
}

/** The stand-in camera's frames show the [format] code of [content] on white; null: no frames. */
fun cameraSees(content: String?, format: BarcodeFormat = BarcodeFormat.QR_CODE) {
    // Clearing the property stops the frames. The empty let turns the old value clearProperty
    // returns into Unit, the return type.
    if (content == null) return System.clearProperty(ProcessCameraProvider.PICTURE_PROPERTY).let { }
    val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    // Centres the 300 by 300 code in the 640 by 480 frame: (640 - 300) / 2 = 170 and (480 - 300) /
    // 2 = 90.
    Canvas(frame).drawBitmap(BarcodeEncoder().encodeBitmap(content, format, 300, 300), 170f, 90f, null)
    // Named by the content's hash, so each content gets its own picture; two contents with equal
    // hashes share one file.
    val picture = File(app.cacheDir, "camera-${content.hashCode()}.png")
    picture.outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The camera provider reads the picture's path from this property.
    System.setProperty(ProcessCameraProvider.PICTURE_PROPERTY, picture.path)
}

/** From home: the create button, then [kind]'s row of the kinds menu; gives the form it opens. */
fun MainActivity.openCreateForm(kind: FormatOfCode): Fragment {
    (top() as ScanSettingsFragment).binding.actions.thirdAction.performClick()
    settle()
    val menu = (top() as CreateQrFragment).binding.rcvQRCode
    // The row is the kind's place in codeFormats. A kind not listed gives -1, and the lookup below
    // fails.
    val row = codeFormats.indexOf(kind)
    // Scrolls first because a RecyclerView binds only the rows it shows; an off-screen row has no
    // view holder.
    menu.scrollToPosition(row)
    settle()
    menu.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    settle()
    return top()!!
}

/** The create history: the kept codes that weren't scanned. */
fun MainActivity.created(): List<ItemCode> =
    runBlocking { viewModel.itemCodeRepository.getAllItems().first() }.filter { !it.scanCode }
