package app.location.create

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(
    private val fragment: CreateLocationFragment
) : ActivityResultCallback<ActivityResult> {
    /**
     * Only a RESULT_OK outcome retries the location fetch; a cancelled or failed request changes
     * nothing.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.fetchCurrentLocation()
        }
    }
}
