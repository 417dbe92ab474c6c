package app.location.create

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.maps.GoogleMap

class ActivityResultHandler(
    private val fragment: CreateLocationFragment
) : ActivityResultCallback<ActivityResult>, GoogleMap.OnCameraIdleListener {
    /**
     * Only a RESULT_OK outcome retries the location fetch; a cancelled or failed request changes
     * nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.fetchCurrentLocation()
        }
    }

    /** The map passes it as its camera-idle listener too: a camera move ending changes nothing here. */
    override fun onCameraIdle() {}
}
