/*
 * Wraps a cause with tags and extras for the crash reporter. Exception(cause) takes its message
 * from the cause, and both maps are returned as passed in, not copied.
 */
package com.dropbox.crash_reporting.sentry

import app.sentry.ErrorMetadata

/**
 * Carries the tags and extras of [cause] to the crash reporter, which reports the cause itself.
 */
class MetadataWrapperException(
    cause: Throwable,
    private val tags: Map<String, String>,
    private val extras: Map<String, Any?>,
) : Exception(cause), ErrorMetadata {
    override fun getTags(): Map<String, String> = tags
    override fun getExtras(): Map<String, Any?> = extras
}
