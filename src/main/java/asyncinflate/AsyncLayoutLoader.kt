package asyncinflate

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Inflates a fragment's page layout after its holder view is shown, on the main thread's next
 * turn, and hands the view on while the fragment's view still exists.
 */
class AsyncLayoutLoader(private val fragment: Fragment) {
    private val handler = Handler(Looper.getMainLooper())

    fun inflate(@LayoutRes layoutResId: Int, parent: ViewGroup?, onInflated: (View) -> Unit) {
        handler.post {
            if (fragment.view != null) {
                onInflated(LayoutInflater.from(fragment.requireContext()).inflate(layoutResId, parent, false))
            }
        }
    }
}
