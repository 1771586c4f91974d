@file:JvmName("UriRedactor")

package valsavik.util

import android.net.Uri
import java.util.Locale
import java.util.regex.Pattern

// Matches a file extension of one to four word characters at the end of a name
val extensionPattern: Pattern = Pattern.compile("\\.\\w{1,4}\$")

/**
 * Renders the Uri with its path redacted and its query replaced by a hash.
 */
public fun Uri.redactUri(): String = let { uri ->
    val builder = StringBuilder()

    // Without a scheme the output begins directly with the host or path.
    if (uri.scheme == null) {
        builder.append("")
    } else {
        builder.append("${uri.scheme}://")
    }

    val host = uri.host ?: ""
    builder.append(host)

    val path = uri.path?.redactPathSegment() ?: ""
    builder.append(path)

    // An empty query still appends "?" because hashString keeps the empty string.
    if (uri.query == null) {
        builder.append("")
    } else {
        val queryHash = uri.query?.hashString() ?: ""
        builder.append("?$queryHash")
    }

    builder.toString()
}

/**
 * Redacts a path with [PathRedactor].
 */
public fun String.redactPathSegment(): String = PathRedactor.pathRedact(this)

public fun String.hashString(): String = let { string ->
    // An empty string is kept as is
    if (string == "") return string

    // String.hashCode in hex, so the query is replaced by at most eight hex digits; equal queries
    // always produce equal hashes.
    String.format(Locale.US, "%x", string.hashCode())
}
