/*
 * RandomBase backed by ThreadLocalRandom, fetched on each call; nextInt excludes until and throws
 * unless from < until.
 */
package app.random

import app.random.base.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomBase() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
