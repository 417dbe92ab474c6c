package mainscreen

import android.net.Uri
import com.elnetra.featuremain.ui.BaseMainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Scans the image shared at cold start, kept as the view model's currentText until the activity
 * resumes; the text is cleared so it is scanned once.
 */
class ResumeTextCoroutine(private val activity: BaseMainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = Uri.parse(activity.viewModel.currentText)
        // Cleared before the load runs, so a later resume finds empty text and the same image is
        // not scanned twice.
        activity.viewModel.currentText = ""
        LoadImageCoroutine(activity, uri).invoke(scope)
    }
}
