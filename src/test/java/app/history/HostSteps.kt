package app.history

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.Fragment
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs the main thread's due work, its clock going on (a form waits 300 ms before its save). */
fun HistoryHostActivity.idle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    Thread.sleep(30)
}

/** Idles until [done] holds (the generator and the save run on IO). */
fun HistoryHostActivity.idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) idle()
}

fun HistoryHostActivity.show(fragment: Fragment) {
    supportFragmentManager.beginTransaction().replace(binding.root.id, fragment).commitNow()
    idle()
}

/** The create history: the kept codes that weren't scanned. */
fun HistoryHostActivity.created(): List<ItemCode> = runBlocking { repository.getAllItems().first() }.filter { !it.scanCode }

/**
 * The saved code image, decoded by ZXing on a white frame of [frame] px (a barcode's own margin is
 * narrower than the quiet zone the 1D readers look for).
 */
fun Context.decodeSavedPng(frame: Int = 40): Result {
    val bitmap = openFileInput("qr_scan_create_code.png").use { BitmapFactory.decodeStream(it) }
    val width = bitmap.width + 2 * frame
    val height = bitmap.height + 2 * frame
    val pixels = IntArray(width * height) { Color.WHITE }
    bitmap.getPixels(pixels, frame * width + frame, width, 0, 0, bitmap.width, bitmap.height)
    return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))))
}
