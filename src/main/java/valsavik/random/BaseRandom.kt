/*
 * Adapts a java.util.Random to Random2: each call forwards to it, and nextBits keeps the top
 * bitCount bits of a single nextInt.
 */
package valsavik.random

import java.util.Random

public abstract class BaseRandom : Random2() {
    abstract val random: Random

    override fun nextBits(bitCount: Int): Int =
        random.nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int =
        random.nextInt()

    override fun nextIntUntil(until: Int): Int =
        random.nextInt(until)

    override fun nextLong(): Long =
        random.nextLong()
}
