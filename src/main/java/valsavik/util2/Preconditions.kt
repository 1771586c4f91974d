/*
 * One-line helpers that each throw the named standard exception with the given message; none of
 * them ever returns normally.
 */
package valsavik.util2

fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)
fun throwIllegalState(message: String): Unit = throw IllegalStateException(message)
fun throwIndexOutOfBounds(message: String): Unit = throw IndexOutOfBoundsException(message)
fun throwNoSuchElement(message: String): Unit = throw NoSuchElementException(message)
