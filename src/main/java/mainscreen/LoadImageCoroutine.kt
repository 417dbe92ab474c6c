package mainscreen

import android.net.Uri
import app.barcode.ExternalIntents
import com.elnetra.featuremain.ui.BaseMainActivity
import kotlinx.coroutines.CoroutineScope

/** Scans the image [uri] shared to the running main activity, as a picture picked from the gallery is. */
class LoadImageCoroutine(
    private val activity: BaseMainActivity,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The URI goes over as its string. The scope is unused, so the load runs within the
        // caller's coroutine.
        ExternalIntents.loadImagesFromUris(
            activity, activity.appPreferences, activity.viewModel, activity,
            uri.toString(), activity.remoteConfigRepository, false
        )
    }
}
