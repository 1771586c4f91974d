/*
 * Joins list elements into an Appendable with a separator, prefix, postfix and optional limit.
 * joinToString wraps joinTo with a StringBuilder, and appendElement decides how each element is
 * written.
 */
package app.util

/**
 * A given transform takes precedence. Otherwise a null prints as null, and any value that is not
 * text uses toString.
 */
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) append(transform(element))
    else {
        when (element) {
            null -> append("null")
            is CharSequence -> append(element)
            is Char -> append(element)
            else -> append(element.toString())
        }
    }
}

fun <T, A : Appendable> List<T>.joinTo(
    buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence,
    limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // The separator is written before the limit check, so truncation follows a separator: a,
        // b, c with limit 2 gives a, b, ...
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // A negative limit never truncates, and an empty list writes only the prefix and postfix.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "",
    limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null
): String = joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()

/**
 * Returning Nothing lets the call stand where any type is expected.
 */
fun throwUnsupported(message: String): Nothing = throw UnsupportedOperationException(message)
