package app.random.base

import java.util.Random

/**
 * A kotlin.random.Random over a java.util.Random (kotlin-stdlib's internal AbstractPlatformRandom,
 * which user code cannot extend): subclasses give the generator.
 */
abstract class RandomBase : kotlin.random.Random() {
    abstract val random: Random

    /**
     * Takes the top bitCount bits, so 8 gives 0 to 255. The mask turns a count of 0 into 0, where
     * the shift by 32 alone would keep every bit.
     */
    override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = random.nextInt()
}
