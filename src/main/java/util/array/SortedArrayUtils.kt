package util.array

object SortedArrayUtils {

    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

    val EMPTY_INTS = IntArray(0)

    val EMPTY_LONGS = LongArray(0)

    // Returns the index of key, or the bitwise complement of its insertion point.
    fun binarySearchInts(cnt: Int, key: Int, array: IntArray): Int {
        var i: Int
        var lo = 0
        // cnt limits the search to the first cnt elements, which must be sorted ascending. cnt 0
        // returns -1.
        var hi = cnt - 1
        while (lo <= hi) {
            // Parsed as (lo + hi) ushr 1. The unsigned shift keeps the midpoint correct even if
            // the sum overflows Int.
            i = lo + hi ushr 1
            val midVal = array[i]
            when {
                midVal < key -> lo = i + 1
                midVal > key -> hi = i - 1
                else -> return i
            }
        }
        // For example, key 5 in [1, 3, 7] ends with lo 2 and returns -3. With duplicate keys, any
        // matching index may be returned.
        return lo.inv()
    }

    // Returns the index of value, or the bitwise complement of its insertion point.
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = array[mid]
            when {
                midVal < value -> lo = mid + 1
                midVal > value -> hi = mid - 1
                else -> return mid
            }
        }
        return lo.inv()
    }
}
