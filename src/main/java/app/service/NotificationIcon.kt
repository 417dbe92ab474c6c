package app.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.elnetra.featuremain.R

/** The reminder's large icon, decoded from the app's notification art; null when it can't be read. */
fun loadIcon(owner: ServiceNotifier): Bitmap? =
    BitmapFactory.decodeResource(owner.context.resources, R.drawable.ic_notification_large)
