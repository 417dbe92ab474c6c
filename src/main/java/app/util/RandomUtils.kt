package app.util

import kotlin.random.Random

fun checkNonEmptyRange(startInclusive: Int, endExclusive: Int) {
    require(startInclusive < endExclusive) {
        "Random range is empty: [${startInclusive}, ${endExclusive})."
    }
}

/**
 * 在指定 [IntRange] 区间内生成随机 Int。
 *
 * - 区间为空时抛出异常
 * - 支持全范围 Int
 */
fun Random.Default.nextInt(range: IntRange): Int {
    val rangeStart = range.first
    val rangeEnd = range.last

    return when {
        range.isEmpty() -> throw IllegalArgumentException("Cannot get random in empty range: $range")
        // When last is below MAX_VALUE, last + 1 cannot overflow; e.g. 1..6 becomes nextInt(1, 7).
        rangeEnd < Int.MAX_VALUE -> Random.nextInt(rangeStart, rangeEnd + 1)
        // Here last is MAX_VALUE, so shift down by one, since first - 1 cannot underflow; the full
        // Int range uses nextInt().
        rangeStart > Int.MIN_VALUE -> Random.nextInt(rangeStart - 1, rangeEnd) + 1
        else -> Random.nextInt()
    }
}

/**
 * 取 Int 的高 bitCount 位。
 * @param bitCount 位数（0-32），为 0 时结果为 0
 * @return 高 bitCount 位组成的 Int
 */
fun Int.takeUpperBits(bitCount: Int): Int =
    this.ushr(32 - bitCount) and (-bitCount).shr(31)

/**
 * 返回 log2(bitCount)，即最高有效位下标。
 * @param bitCount 数值
 * @return log2(bitCount)
 */
fun floorLog2(bitCount: Int): Int {
    // Zero gives -1; e.g. 8 gives 3 and 10 gives 3.
    return 31 - Integer.numberOfLeadingZeros(bitCount)
}
