/*
 * Maps an ML Kit barcode format constant to a fixed upper-case name through a single when over
 * thirteen formats. Any other value, such as several flags combined, gives UNKNOWN.
 */
package barcode

import com.google.mlkit.vision.barcode.common.Barcode
/**
 * Names of the scanner's barcode format flags (the values ItemCode.valueFormat holds, as
 * CodeType.fromBarcodeFormat reads them).
 */
object EmbeddingUtils {
    @JvmStatic
    fun formatName(format: Int): String = when (format) {
        Barcode.FORMAT_CODE_128 -> "CODE_128"
        Barcode.FORMAT_CODE_39 -> "CODE_39"
        Barcode.FORMAT_CODE_93 -> "CODE_93"
        Barcode.FORMAT_CODABAR -> "CODABAR"
        Barcode.FORMAT_DATA_MATRIX -> "DATA_MATRIX"
        Barcode.FORMAT_EAN_13 -> "EAN_13"
        Barcode.FORMAT_EAN_8 -> "EAN_8"
        Barcode.FORMAT_ITF -> "ITF"
        Barcode.FORMAT_QR_CODE -> "QR_CODE"
        Barcode.FORMAT_UPC_A -> "UPC_A"
        Barcode.FORMAT_UPC_E -> "UPC_E"
        Barcode.FORMAT_PDF417 -> "PDF417"
        Barcode.FORMAT_AZTEC -> "AZTEC"
        else -> "UNKNOWN"
    }
}
