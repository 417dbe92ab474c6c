/*
 * Draws content as a barcode or QR code bitmap, saves it as a PNG in app-private storage, and
 * reports the outcome on the main thread. Encoding and file writing run in the caller's context. A
 * Complete or Error status is then passed to resultHandler through generateStateSuspend, together
 * with contextHolder. isQrCode only chooses the size and hints; the symbology comes from
 * formatName.
 */
package app.base

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import app.search.Status
import app.state.MatchState
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.journeyapps.barcodescanner.BarcodeEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Hashtable

class QrImageGenerator(
    val isQrCode: Boolean,
    val content: String,
    val formatName: String, // Name of the barcode format
    val contextHolder: MatchState,
    val resultHandler: (Status) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        var bitmap: Bitmap? = null

        val barcodeEncoder = BarcodeEncoder()

        // Barcodes are drawn wide, at 1920x720 pixels with a margin of 1. Any failure is logged
        // and gives null, including a formatName that BarcodeFormat.valueOf rejects.
        bitmap = if (!isQrCode) {// barcode
            try {
                val figureHints = Hashtable<EncodeHintType, Any>()

                figureHints[EncodeHintType.CHARACTER_SET] = "utf-8"

                figureHints[EncodeHintType.MARGIN] = 1

                barcodeEncoder.encodeBitmap(
                    content,
                    BarcodeFormat.valueOf(formatName),
                    1920,
                    720,
                    figureHints
                )
            } catch (e: Exception) {
                Log.e(
                    "Err genImageQRCode: ",
                    e.message.toString()
                )
                null
            }
        } else {// QR code, retried without GS1 format and version on failure
            try {
                val figureHints = Hashtable<EncodeHintType, Any>()

                figureHints[EncodeHintType.CHARACTER_SET] = "utf-8"

                figureHints[EncodeHintType.MARGIN] = 1

                figureHints[EncodeHintType.GS1_FORMAT] = true

                figureHints[EncodeHintType.QR_VERSION] = 3

                // The first attempt adds GS1 formatting and fixes the QR version at 3, so content
                // that does not fit version 3 throws and falls through to the retry.
                barcodeEncoder.encodeBitmap(
                    content,
                    BarcodeFormat.valueOf(formatName),
                    1080,
                    1080,
                    figureHints
                )
            }
            catch (e: Exception) {
                // The retry drops GS1 and the fixed version; the bitmap is null only if this
                // attempt also fails.
                try {
                    val figureHints = Hashtable<EncodeHintType, Any>()

                    figureHints[EncodeHintType.CHARACTER_SET] = "utf-8"

                    figureHints[EncodeHintType.MARGIN] = 1

                    barcodeEncoder.encodeBitmap(
                        content,
                        BarcodeFormat.valueOf(formatName),
                        1080,
                        1080,
                        figureHints
                    )
                } catch (e: Exception) {
                    Log.e(
                        "Err genImageQRCode: ",
                        e.message.toString()
                    )
                    null
                }
            }
        }

        val status = if (bitmap != null) {

            val context = contextHolder.context

            try {
                // MODE_PRIVATE overwrites the same file name on each run, so only the latest image
                // is kept.
                val fos = context.openFileOutput(
                    "qr_scan_create_code.png",
                    Context.MODE_PRIVATE
                )
                fos.use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // Recycled after compression because the bitmap is not used again here.
                bitmap.recycle()
            }
            catch (e: Exception) { // Handle potential FileNotFoundException or others
                e.printStackTrace()
            }

            // Complete depends only on encoding; a failed write is printed and then ignored.
            Status.Complete.INSTANCE
        } else
            Status.Error.INSTANCE

        val dispatcher = Dispatchers.Main

        val resultStorage: suspend CoroutineScope.() -> Unit =
            { resultHandler.generateStateSuspend(status, contextHolder) }

        // The handler runs on Dispatchers.Main, and this coroutine stays suspended until the
        // handler returns.
        withContext(dispatcher, resultStorage)
    }
}
