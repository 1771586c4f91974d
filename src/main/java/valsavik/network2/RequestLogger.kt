package valsavik.network2

object RequestLogger {
    fun Pair<String, Iterable<valsavik.d6.a.a>>.logRequest(requestType: String) {
        timber.log.Timber.d("--> $requestType $first")

        // Each header is logged on its own line between the start and END markers.
        second?.forEach {
            // The access token is not written to the log
            val value = if (it.a().equals("Authorization", ignoreCase = true)) "<redacted>" else it.b()
            timber.log.Timber.d("${it.a()}: $value")
        }

        timber.log.Timber.d("--> END $requestType")
    }
}
