/*
 * Vibrates the device for 180 ms, doing nothing when no Vibrator service is returned.
 */
package featuremain.work

import android.content.Context
import android.os.Vibrator

class VibrateCoroutine(private val context: Context) {

    suspend fun run() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator?.vibrate(180L)
    }
}
