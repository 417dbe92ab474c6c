package barcode

/**
 * Names of the scanner's barcode format flags (the values ItemCode.valueFormat holds, as
 * CodeType.fromBarcodeFormat reads them).
 */
object EmbeddingUtils {
    @JvmStatic
    fun formatName(format: Int): String = when (format) {
        1 -> "CODE_128"
        2 -> "CODE_39"
        4 -> "CODE_93"
        8 -> "CODABAR"
        16 -> "DATA_MATRIX"
        32 -> "EAN_13"
        64 -> "EAN_8"
        128 -> "ITF"
        256 -> "QR_CODE"
        512 -> "UPC_A"
        1024 -> "UPC_E"
        2048 -> "PDF417"
        4096 -> "AZTEC"
        else -> "UNKNOWN"
    }
}
