/*
 * Static equality checks for short, int, byte and long arrays, all delegating to
 * java.util.Arrays.equals, so two nulls are equal and lengths must match.
 */
package valsavik.arrays

import java.util.Arrays

open class ArrayEquality : ArrayEqualityBase() {
  companion object {
    @JvmStatic fun shortArrayEquals(a: ShortArray?, b: ShortArray?): Boolean = Arrays.equals(a, b)

    @JvmStatic fun intArrayEquals(a: IntArray?, b: IntArray?): Boolean = Arrays.equals(a, b)

    @JvmStatic fun byteArrayEquals(a: ByteArray?, b: ByteArray?): Boolean = Arrays.equals(a, b)

    @JvmStatic fun longArrayEquals(a: LongArray?, b: LongArray?): Boolean = Arrays.equals(a, b)
  }
}
