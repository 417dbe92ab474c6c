package app.barcode

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.elnetra.featuremain.ui.MainViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.android.gms.tasks.Task
import feedback.FeedbackHelper

/** The picture's scan ended: a picture with no code says so, and a reset scan is no longer busy. */
class BarcodeCompleteListener(
    private val context: Context,
    private val resetOnFail: Boolean,
    private val viewModel: MainViewModel,
    private val activity: FragmentActivity
) : OnCompleteListener<List<Barcode>> {
    override fun onComplete(task: Task<List<Barcode>>) {
        // Only a successful scan that found no code acts here. Failures are
        // BarcodeFailureListener's, and found codes are left to other listeners.
        if (task.isSuccessful && task.result.isEmpty()) {
            FeedbackHelper.onImageUnreadable(activity)
            // Without resetOnFail, isBusy stays as it was.
            if (resetOnFail) viewModel.isBusy = false
        }
    }
}
