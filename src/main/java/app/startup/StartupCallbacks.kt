/*
 * One class serves as a component factory, a window-insets listener and a no-op activity-result
 * callback, with type choosing what create() returns.
 */
package app.startup

import activity.ActivityResultCallback
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.internal.ads.nA
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirestoreRegistrar
import com.elnetra.base.BaseApp
import components.InstanceFactory
import java.util.concurrent.ScheduledExecutorService

// Serves several callback interfaces; [type] selects which instance create() returns.
internal class StartupCallbacks(private val type: Int) :
    InstanceFactory,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult> {

    // The result is not used.
    override fun onActivityResult(result: ActivityResult) = Unit

    /**
     * Types 0 to 5 each map to a fixed source, and every other value, negatives included, falls
     * through to FirestoreRegistrar. The casts for types 0 and 1 throw if the fetched value is not
     * a ScheduledExecutorService.
     */
    override fun create(value: nA): Any? = when (type) {
        0 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        1 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        2 -> SharedExecutor.INSTANCE
        3 -> TransportRegistrar.c(value)
        4 -> TransportRegistrar.b(value)
        5 -> TransportRegistrar.a(value)
        else -> FirestoreRegistrar.a(value)
    }


    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusHeight = insets.mImpl
            .f(519)
            .top
        // Each inset pass overwrites the shared top toolbar height, and the method returns
        // CONSUMED instead of the received insets.
        BaseApp.topToolBarHeight = statusHeight
        return WindowInsetsCompat.CONSUMED
    }
}
