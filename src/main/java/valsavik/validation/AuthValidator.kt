package valsavik.validation

import okhttp3.OkHttpClient
import valsavik.eventlog.EventLogger

/**
 * Holds what checking a session's tokens takes: the client the requests go over, the builder of
 * those requests and the logger of what is found. A session keeps it as its EventLogger.
 */
class AuthValidator(
    val httpClient: OkHttpClient,
    val logger: ValidatorLogger,
    val requestBuilder: ValidatorRequestBuilder,
) : EventLogger
