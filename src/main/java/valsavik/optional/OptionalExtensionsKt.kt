package valsavik.optional

import java.util.Optional

/**
 * Returns the java.util.Optional's value if present or null if no value is present otherwise.
 */
fun <T> Optional<T>.getOrNull(): T? {
    // Optional never holds null, so null here always means empty.
    return orElse(null)
}
