package app.state

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.QrImageGenerator
import app.search.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The code generator the create, history and scan screens call: it runs [QrImageGenerator] on IO
 * in the view model's scope, which writes the code's PNG and reports its [Status] to [callback]
 * on the main thread.
 */
class MatchState(val context: Context, val viewModel: ViewModel) {

    /**
     * Returns at once. The work runs on IO and stops if the view model's scope is cancelled. With
     * a null callback the PNG is still written, but nobody is told.
     */
    fun generate(content: String, formatName: String, isQrCode: Boolean, callback: ((Status) -> Any?)?) {
        // Launched in the view model's scope, so generation doesn't outlive the view model.
        viewModel.viewModelScope.launch(
            Dispatchers.IO,
            block = QrImageGenerator(isQrCode, content, formatName, this) { callback?.invoke(it) }
        )
    }

    /**
     * [generate] with its status handed on to the caller: returns it once the PNG is written, so a
     * screen opened next reads the finished picture.
     */
    suspend fun generated(content: String, formatName: String, isQrCode: Boolean): Status =
        suspendCancellableCoroutine { written -> generate(content, formatName, isQrCode) { written.resume(it) } }
}
