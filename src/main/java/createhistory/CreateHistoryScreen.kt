/*
 * Concrete subclass of `CreateHistoryFragment` that adds no members of its own.
 */
package createhistory

class CreateHistoryScreen : CreateHistoryFragment()
