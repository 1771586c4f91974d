package valsavik.network2

import com.dropbox.core.http.HttpRequestor

object RequestLogger {
    fun Pair<String, Iterable<HttpRequestor.Header>>.logRequest(requestType: String) {
        valsavik.Wf.d.a.b("--> $requestType $first")

        // Each header is logged on its own line between the start and END markers.
        second?.forEach {
            // The access token is not written to the log
            val value = if (it.key.equals("Authorization", ignoreCase = true)) "<redacted>" else it.value
            valsavik.Wf.d.a.b("${it.key}: $value")
        }

        valsavik.Wf.d.a.b("--> END $requestType")
    }
}
