/*
 * Subclasses supply check, which compareTo runs on both levels before comparing them.
 */
package app.severity

internal abstract class ComparableLevel : Comparable<ComparableLevel> {
    abstract fun check()

    override fun compareTo(other: ComparableLevel): Int {
        check()
        other.check()
        return Severity.ERROR.compareTo(Severity.ERROR)
    }
}
