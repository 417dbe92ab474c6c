package scan

/** Where the result on screen came from, which decides where back leads and which ad it shows. */
sealed class ScanOrigin {

    /** No result opened yet. */
    object Default : ScanOrigin()

    /** Opened from a list (batch scan or history); back returns to it. */
    object Batch : ScanOrigin()

    /** A code just scanned. */
    object ScanResultType : ScanOrigin()
}
