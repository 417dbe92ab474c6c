package app.jalrinia

import app.tasks.BackgroundTask
import com.facebook.internal.G_2
import kotlin.jvm.internal.Lambda

class EventSender(
    private val events: MutableList<String>,
) : Lambda<Unit>(2), Function2<String?, Int?, Unit> {
    /**
     * The request error is ignored; the response code and sent events go to a background task.
     */
    override fun invoke(
        requestError: String?,
        responseCode: Int?,
    ) {
        // Handles the response code for the sent events off the UI thread.
        G_2.z(BackgroundTask(19, responseCode, events))
    }
}
