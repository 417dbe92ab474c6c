package ad.state

/**
 * Failure event for an ad place; canRetry, errorCode and adErrorType describe the failed load.
 */
class AdLoadFailedEvent(
    val placeName: String,
    val canRetry: Boolean,
    val errorCode: Int,
    val errorType: AdLoadResult
) : SealedBase()
