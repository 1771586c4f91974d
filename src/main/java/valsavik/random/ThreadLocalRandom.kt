/*
 * Gives each thread its own java.util.Random, created on that thread's first access, for
 * BaseRandom to draw from.
 */
package valsavik.random

import java.util.Random

class ThreadLocalRandom : BaseRandom() {
    // One java.util.Random per thread.
    @JvmField
    val localRandom = RandomThreadLocal()

    override val random: Random
        get() = localRandom.get()

    class RandomThreadLocal : ThreadLocal<Random>() {
        public override fun initialValue(): Random = Random()
    }
}
