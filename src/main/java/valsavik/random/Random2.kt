/*
 * Defines a random source through four primitive draws and builds long-range sampling on top of
 * them. The companion sends every call to the platform's default generator. It serializes as a
 * marker object that resolves back to the companion.
 */
package valsavik.random

import valsavik.platform.PlatformSupport
import java.io.Serializable

abstract class Random2 {
    abstract fun nextBits(bitCount: Int): Int
    abstract fun nextInt(): Int
    abstract fun nextIntUntil(until: Int): Int
    abstract fun nextLong(): Long

    open fun nextLongUntil(until: Long): Long = nextLongRange(0, until)
    open fun nextLongRange(from: Long, until: Long): Long {
        checkRange(from, until)
        val n = until - from
        if (n > 0) {
            val rnd: Long = when {
                // Range size is a power of two: take just the needed bits.
                -n and n == n -> {
                    val i = n.toInt()
                    val j = (n ushr 32).toInt()

                    when {
                        // A nonzero low half means n is at most 2^31, so n=8 draws 3 bits; n=2^32
                        // takes a full unsigned int; larger powers put h high bits above 32 random
                        // low bits.
                        i != 0 -> nextBits(floorLog2(i)).toLong() and 0xffffffffL
                        j == 1 -> nextInt().toLong() and 0xffffffffL
                        else -> {
                            val h = floorLog2(j)
                            (nextBits(h).toLong() shl 32) + (nextInt().toLong() and 0xffffffffL)
                        }
                    }
                }
                // Otherwise reject values that would bias the modulo.
                else -> {
                    var v: Long
                    do {
                        val bits = nextLong() ushr 1
                        v = bits % n
                    } while (bits - v + (n - 1) < 0)
                    v
                }
            }
            return from + rnd
        }
        // Range size overflowed: draw until a value falls inside it.
        var v: Long
        do {
            v = nextLong()
        } while (from > v || v >= until)
        return v
    }

    companion object Default : Random2(), Serializable {
        private val platformRandom: Random2 = PlatformSupport.instance.defaultPlatformRandom()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)
        override fun nextInt(): Int = platformRandom.nextInt()
        override fun nextIntUntil(until: Int): Int = platformRandom.nextIntUntil(until)
        override fun nextLong(): Long = platformRandom.nextLong()

        override fun nextLongUntil(until: Long): Long = platformRandom.nextLongUntil(until)
        override fun nextLongRange(from: Long, until: Long): Long =
            platformRandom.nextLongRange(from, until)

        private fun writeReplace(): Any = DefaultSerialized

        private object DefaultSerialized : Serializable {
            private fun readResolve(): Any = Default

            private const val serialVersionUID: Long = 0
        }
    }
}
