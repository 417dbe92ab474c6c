package app.home.scanner

// The names ImageScanFragment gives its click and picker callbacks
typealias ImageScanClick = FlowAction
/**
 * These are aliases only: each name is the same type as its target.
 */
typealias PickerDismissCallback = NoOpAction
