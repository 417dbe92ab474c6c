package app.laser

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** The viewfinder's scan-line art as a bitmap. */
object LaserHelper {
    /**
     * Throws when the resource gives no drawable; the bitmap takes the drawable's intrinsic size.
     */
    @JvmStatic
    fun getBitmap(context: Context, drawableRes: Int): Bitmap = ContextCompat.getDrawable(context, drawableRes)!!.toBitmap()
}
