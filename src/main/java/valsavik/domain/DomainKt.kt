/*
 * Derives a bare host from typed site text.
 */
package valsavik.domain

import java.net.URI

/**
 * The host of a site address, without a leading "www."; null when the text has no host.
 */
fun String.extractDomain(): String? {
    val address = if (contains("://")) trim() else "https://${trim()}"
    return runCatching { URI(address).host }.getOrNull()?.removePrefix("www.")
}
