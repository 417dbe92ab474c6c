/*
 * Singleton function mapping a TypeBase to its toString() text.
 */
package app.types

object ToStringMapper : (TypeBase) -> String {
    override fun invoke(it: TypeBase) = it.toString()
}
