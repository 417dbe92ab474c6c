/*
 * Holds a list of proto types for lookup by index. The secondary constructor applies the table's
 * firstNullable marker to the list it receives.
 */
package kotlin.metadata.version

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class TypeTable(
  val types: List<ProtoBuf.Type>,
) {
  constructor(typeTable: ProtoBuf.TypeTable) : this(
    run {
      var types: List<ProtoBuf.Type> = typeTable.typeList
      if (typeTable.hasFirstNullable()) {
        val firstNullable = typeTable.firstNullable
        // Every type from firstNullable onwards is marked nullable.
        types = types.mapIndexed { i, type ->
          if (i >= firstNullable) {
            // Matching types are rebuilt as nullable copies, and the table's own messages stay
            // unchanged. For example, with firstNullable 2 and four types, indices 2 and 3 become
            // nullable.
            type.toBuilder().setNullable(true).build()
          } else {
            type
          }
        }
      }
      types
    }
  )

  /**
   * An index outside the list throws IndexOutOfBoundsException.
   */
  fun getType(i: Int): ProtoBuf.Type = types[i]
}
