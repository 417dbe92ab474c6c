package app.history

/** The history screen's view model, as the screen and its tabs import it. */
typealias HistoryViewModel = ItemCodeViewModel

/** The history screen's tab listener under the screen's name. */
typealias HistoryTabSelectedListener = TabSelectionListener

/** What the filter sheet reports its choice to: the handler that applies it to a tab. */
typealias FilterListener = TimestampHandler
