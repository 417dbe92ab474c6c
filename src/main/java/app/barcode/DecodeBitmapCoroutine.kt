/*
 * Decodes an image twice, once in full to read its width and once downsampled, and runs ML Kit
 * barcode scanning on the result. Two separate streams are needed because a stream is consumed by
 * the first decode. When scanning starts, success, failure and completion are handed to the three
 * listener classes and the Task is returned. An unreadable image triggers user feedback instead,
 * and any exception is caught here.
 */
package app.barcode

import app.preferences.AppPreferences
import config.RemoteConfigRepository
import feedback.FeedbackHelper
import android.content.Context
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent
import java.io.InputStream

class DecodeBitmapCoroutine(
  val sizeStream: InputStream,
  val scanStream: InputStream,
  val activity: FragmentActivity,
  val resetOnFail: Boolean,
  val viewModel: MainViewModel,
  val context: Context,
  val prefs: AppPreferences,
  val tracker: RemoteConfigRepository
) {
  suspend fun run(): Any {
    try {
      val bitmap = BitmapFactory.decodeStream(sizeStream)
      val options = BitmapFactory.Options()
      val width = bitmap.width
      // Integer division gives the downsampling factor, e.g. width 3000 gives 2 and width 4000
      // gives 3. Widths below 1280 give 0, which BitmapFactory treats the same as 1, so no
      // downsampling.
      val sampleSize = width / 1280
      options.inSampleSize = sampleSize
      val decoded = BitmapFactory.decodeStream(scanStream, null, options)
      var image: InputImage? = null
      if (decoded != null) {
        image = InputImage.fromBitmap(decoded, 0)
      }
      val scanner = BarcodeScanning.getClient()
      if (image != null) {
        val task = scanner.process(image)
        val onSuccess = ScanSuccessListener(context, prefs, tracker, activity, viewModel)
        // All three listeners are attached to the same Task, so the complete listener runs after
        // whichever of success or failure fires.
        return task.addOnSuccessListener { onSuccess(it) }
          .addOnFailureListener(BarcodeFailureListener(resetOnFail, viewModel))
          .addOnCompleteListener(BarcodeCompleteListener(context, resetOnFail, viewModel, activity))
      }
      // Reached when the sampled decode returned null, so there is no image to scan.
      FeedbackHelper.onImageUnreadable(activity)
      return Unit
    } catch (_: Exception) {
      // If resetOnFail is false, the exception is swallowed with no reset and no event.
      if (resetOnFail) {
        viewModel.isBusy = false
        viewModel.sendEvent(UiEvent.ScanError.INSTANCE)
      }
    }
    return Unit
  }
}
