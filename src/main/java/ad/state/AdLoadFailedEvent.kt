package ad.state

/**
 * Failure event for an ad place; canRetry, errorCode and adErrorType describe the failed load.
 */
class AdLoadFailedEvent(
    val adPlaceName: String,
    val canRetry: Boolean,
    val errorCode: Int,
    val adErrorType: AdLoadResult
) : SealedBase()
