/*
 * Holds a dotted version number as major, minor and patch plus any extra parts. Any of the first
 * three that is missing reads as -1. Ordering checks use only the first three parts. Equality
 * requires the same runtime class and also compares the extras.
 */
package kotlin.metadata.version

/**
 * Represents a binary version.
 *
 * Structure of binary version: major.minor.patch followed by extraVersions, all separated with '.'.
 * Missing major, minor or patch parts are -1.
 */
public abstract class BinaryVersion(vararg val numbers: Int) {
    /**
     * For example, BinaryVersion(1, 4) gives major 1, minor 4 and patch -1.
     */
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    val patch: Int = numbers.getOrElse(2) { -1 }
    val extraVersions: List<Int> =
        if (numbers.size > 3) {
            // More than 1024 numbers throws IllegalArgumentException during construction.
            require(numbers.size <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}." }
            numbers.drop(3)
        } else emptyList()

    /**
     * Compares major, then minor, then patch, and the first part that differs decides. For
     * example, 1.4.0 is at least 1.3.9. A missing patch (-1) fails against any patch of 0 or more.
     */
    public fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    final override fun equals(other: Any?): Boolean {
        // Because runtime classes must match, two different subclasses with the same numbers are
        // never equal.
        if (other == null || javaClass != other.javaClass) return false

        other as BinaryVersion
        return major == other.major && minor == other.minor && patch == other.patch &&
            extraVersions == other.extraVersions
    }

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraVersions.hashCode()
        return result
    }

    final override fun toString(): String =
            numbers.takeWhile { it != -1 }
                   .ifEmpty { return "unknown" }
                   .joinToString(".")
}
