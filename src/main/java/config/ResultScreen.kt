package config

/** How a scanned code's result opens, as remote config names it: a bottom sheet or a full screen. */
sealed class ResultScreen(val key: String) {
    /**
     * Keys must match the remote config values exactly; the comparison is case-sensitive.
     */
    object BottomSheet : ResultScreen("bottom_sheet")

    object FullScreen : ResultScreen("full_screen")

    companion object {
        /** Any key other than the bottom sheet's opens the full screen. */
        fun fromKey(key: String?): ResultScreen = if (key == BottomSheet.key) BottomSheet else FullScreen
    }
}
