/*
 * Provides range checks and bit sampling. takeUpperBits returns 0 for bitCount 0, because the mask
 * (-0 shr 31) is zero.
 */
package valsavik.random

fun rangeErrorMessage(from: Any, until: Any): String =
    "Random range is empty: [$from, $until)."

fun checkRange(from: Long, until: Long) {
    require(until > from) { rangeErrorMessage(from, until) }
}

fun floorLog2(value: Int): Int = 31 - Integer.numberOfLeadingZeros(value)

fun Int.takeUpperBits(bitCount: Int): Int = (this ushr (32 - bitCount)) and (-bitCount shr 31)
