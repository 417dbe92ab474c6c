package app.picker

import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The gallery picker of a screen: pick() opens it; a picked picture goes to onPicked, a closed
 * picker to onDismiss. Made with the fragment, before it is created.
 */
class BackPressHandler(fragment: Fragment) {
    var onPicked: ((Uri) -> Any?)? = null
    var onDismiss: (() -> Any?)? = null

    /**
     * Registered in the constructor, so this handler must exist before the fragment is created.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) onPicked?.invoke(uri) else onDismiss?.invoke()
    }

    fun pick() = launcher.launch("image/*")
}
