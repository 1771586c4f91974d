package valsavik.checks

/** Throws an [IllegalArgumentException] with the given [message]. */
fun throwIllegalArgument(message: String) {
    // Returns Unit rather than Nothing, so the compiler still treats code after a call as
    // reachable.
    throw IllegalArgumentException(message)
}

/** Throws an [IllegalArgumentException] with the given [message]; usable where a value is expected. */
fun failWithIllegalArgument(message: String): Nothing {
    // Nothing lets a call end an expression, e.g. the right side of an elvis operator.
    throw IllegalArgumentException(message)
}

/** Throws an [IllegalStateException] with the given [message]. */
fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}
