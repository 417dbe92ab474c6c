/*
 * A concrete HistoryFragment that adds nothing to its abstract base.
 */
package app.history

class DefaultHistoryFragment : HistoryFragment()
