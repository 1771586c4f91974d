/*
 * Prints a request's method, url and headers to the debug log. Any Authorization header, matched
 * case-insensitively, has its value replaced with a redacted marker.
 */
package valsavik.network2

import com.dropbox.core.http.HttpRequestor

object RequestLogger {
    fun Pair<String, Iterable<HttpRequestor.Header>>.logRequest(requestType: String) {
        timber.log.Timber.d("--> $requestType $first")

        second?.forEach {
            // The access token is not written to the log
            val value = if (it.key.equals("Authorization", ignoreCase = true)) "<redacted>" else it.value
            timber.log.Timber.d("${it.key}: $value")
        }

        timber.log.Timber.d("--> END $requestType")
    }
}
