package app.vibrate

import android.content.Context
import javax.inject.Inject

/** The vibration helper the app's screens are given; it holds the context its vibrator comes from. */
class VibrateHelper @Inject constructor(val context: Context)
