/*
 * Shared empty arrays, capacity rounding for growable arrays, and binary search over the filled
 * prefix of sorted int and long arrays.
 */
package valsavik.util2

@JvmField
val EMPTY_INTS = IntArray(0)
@JvmField
val EMPTY_LONGS = LongArray(0)
@JvmField
val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

/**
 * Rounds in bytes. For example, need 3 is 12 bytes, which rounds up to 20, giving 5 ints.
 */
fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
}

fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}

/**
 * Returns the smallest 2^i - 12, for i from 4 to 31, that is at least need. For example, need 21
 * gives 52; larger needs are returned unchanged.
 */
fun idealByteArraySize(need: Int): Int {
    var i = 4
    while (true) {
        if (i >= 32) break

        if (need <= (1 shl i) - 12) {
            return (1 shl i) - 12
        }
        ++i
    }
    return need
}

/**
 * Searches only indexes below size, which must be ascending. When value is absent it returns the
 * inverted insertion point, so 5 in [1, 3, 7] gives -3.
 */
fun binarySearchInts(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // ushr keeps the midpoint correct even when lo + hi overflows Int.
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]
        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}

fun objectsEqual(a: Any?, b: Any?): Boolean {
    return a == b
}
