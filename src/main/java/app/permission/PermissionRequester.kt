package app.permission

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.preferences.AppPreferences

/**
 * A screen's runtime permissions: the request registered with the screen (before it starts), and
 * the check whether they are held.
 */
class PermissionRequester {
    /**
     * All three are set by register; any other method called before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragment: Fragment
    private lateinit var permissions: Array<String>
    private lateinit var launcher: ActivityResultLauncher<Array<String>>

    /**
     * Registers the request of [permissions] on [fragment]: its answer goes to
     * [getPermissionSuccessListener] (true when all were granted); a refusal first goes to
     * [queryPermissionFunction], true when the system won't ask again (only the settings can grant
     * them then).
     */
    fun register(
        fragment: Fragment,
        preferences: AppPreferences,
        permissions: Array<String>,
        queryPermissionFunction: (Boolean) -> Any?,
        getPermissionSuccessListener: (Boolean) -> Any?,
    ) {
        this.fragment = fragment
        this.permissions = permissions
        // The fragment must not yet be past created when this runs, or the registration throws.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.values.all { it }
            // After a refusal, when no permission asks for a rationale, the system is taken to no
            // longer ask, and the callback gets true.
            if (!granted) queryPermissionFunction(permissions.none { fragment.shouldShowRequestPermissionRationale(it) })
            // Called on both outcomes, and after the refusal callback when there was one.
            getPermissionSuccessListener(granted)
        }
    }

    /** Whether the screen's app holds every one of [permissions] (as the location form names them). */
    @JvmName("hasPermissionList")
    fun hasPermissions(vararg permissions: String): Boolean = hasPermissions(arrayOf(*permissions))

    /** Whether the screen's app holds every one of [permissions]. */
    fun hasPermissions(permissions: Array<String>): Boolean = permissions.all {
        // requireContext throws when the fragment is not attached.
        ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /** Whether the screen should explain one of [permissions] before asking (it was refused before). */
    fun shouldShowRationale(permissions: Array<String>): Boolean = permissions.any { fragment.shouldShowRequestPermissionRationale(it) }

    /** Asks for the registered permissions ([shouldOptimize] as the callers pass it: the request is the same). */
    fun request(shouldOptimize: Boolean) = launcher.launch(permissions)
}
