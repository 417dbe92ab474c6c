/*
 * Maps a proto version-requirement table to a VersionRequirements object, depending only on
 * whether the table is empty.
 */
package kotlin.metadata.version

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class VersionRequirementFactory private constructor() {
  companion object {
    fun fromTable(table: ProtoBuf.VersionRequirementTable): VersionRequirements =
      when (table.requirementCount) {
        // A table with zero requirements maps to the shared EMPTY instance, and any other count
        // creates a new VersionRequirements().
        0 -> VersionRequirements.EMPTY
        else -> VersionRequirements()
      }
  }
}
