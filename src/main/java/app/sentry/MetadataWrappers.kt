package app.sentry

import com.dropbox.crash_reporting.sentry.MetadataWrapperException

/**
 * Wraps a Throwable in a MetadataWrapperException that carries the given metadata.
 *
 * @receiver The original exception to be wrapped with additional metadata
 * @param tags Key/value pairings summarizing the error context
 * @param extras Additional information about the error
 */
fun Throwable.wrapWithMetadata(
    tags: Map<String, String> = emptyMap(),
    extras: Map<String, Any?> = emptyMap()
): Throwable = MetadataWrapperException(this, tags, extras)
