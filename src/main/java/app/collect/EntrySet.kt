/*
 * Routes the set's contains and remove through two hooks, so a subclass answers entry lookups
 * itself and may replace removal, while both overrides stay final.
 */
package app.collect

internal abstract class EntrySet : AbstractMutableSet<Map.Entry<Any, Any>>() {
    abstract fun containsEntry(entry: Map.Entry<Any, Any>): Boolean

    open fun removeEntry(entry: Map.Entry<Any, Any>): Boolean {
        return super.remove(entry)
    }

    final override operator fun contains(element: Map.Entry<Any, Any>): Boolean {
        return containsEntry(element)
    }

    final override fun remove(element: Map.Entry<Any, Any>): Boolean {
        return removeEntry(element)
    }
}
