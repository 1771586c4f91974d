/*
 * Extracts a normalised web origin from site text the user typed.
 */
package valsavik.urls

import java.net.URI

/**
 * The web origin of a site address (scheme, host and any port, as in "https://mail.example.com");
 * an address without a scheme is read as https. Null when the text has no host.
 */
fun String.extractWebOriginOrNull(): String? {
    val address = if (contains("://")) trim() else "https://${trim()}"
    val uri = runCatching { URI(address) }.getOrNull() ?: return null
    val host = uri.host ?: return null
    return "${uri.scheme.lowercase()}://${host.lowercase()}" + if (uri.port != -1) ":${uri.port}" else ""
}
