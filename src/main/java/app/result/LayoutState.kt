package app.result

import androidx.window.layout.WindowLayoutInfo

/** What a screen view model's signals hold about the window: nothing yet, or its layout. */
sealed class LayoutState {
    /** Before the first window layout arrives; [version] tells the initial states apart. */
    class Initial(val version: Int) : LayoutState()
}

/** The window's layout (folds, display features), replaced on each change WindowInfoTracker reports. */
class WindowLayoutState(val info: WindowLayoutInfo) : LayoutState()
