/*
 * Converts a BreadcrumbWrapper into a Sentry Breadcrumb, copying message, category and data and
 * translating an Android log priority into a Sentry level.
 */
package app.sentry

import android.util.Log
import io.sentry.Breadcrumb
import io.sentry.DateUtils
import io.sentry.SentryLevel

fun BreadcrumbWrapper.toSentryBreadcrumb(): Breadcrumb {
    // A null timestamp uses the no-argument constructor; otherwise the epoch milliseconds are
    // turned into a Date.
    val breadcrumb = timestamp?.let { timestamp ->
        Breadcrumb(DateUtils.getDateTime(timestamp))
    } ?: Breadcrumb()
    breadcrumb.apply {
        setMessage(this@toSentryBreadcrumb.message)
        setLevel(this@toSentryBreadcrumb.level?.toSentryLevel())
        setCategory(this@toSentryBreadcrumb.category)

        // Null map values are stored as the string "null".
        this@toSentryBreadcrumb.data.forEach { (key, value) ->
            setData(key, value ?: "null")
        }
    }

    return breadcrumb
}

/**
 * Unknown priorities, such as 0, fall to INFO; VERBOSE and DEBUG both become DEBUG.
 */
private fun Int.toSentryLevel(): SentryLevel =
    when (this) {
        Log.VERBOSE -> SentryLevel.DEBUG
        Log.DEBUG -> SentryLevel.DEBUG
        Log.INFO -> SentryLevel.INFO
        Log.WARN -> SentryLevel.WARNING
        Log.ERROR -> SentryLevel.ERROR
        Log.ASSERT -> SentryLevel.FATAL
        else -> SentryLevel.INFO
    }
