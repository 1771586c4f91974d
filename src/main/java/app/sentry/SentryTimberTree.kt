package app.sentry

import android.util.Log
import com.dropbox.crash_reporting.sentry.MetadataWrapperException
import dagger.Lazy
import io.sentry.SentryEvent
import io.sentry.protocol.Message
import timber.log.Timber

/**
 * Timber tree that records INFO, WARN and ERROR logs as Sentry breadcrumbs
 * and sends ERROR logs that carry a throwable to Sentry as events.
 */
class SentryTimberTree(
    private val sentryWrapper: Lazy<SentryWrapper>
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Only INFO, WARN and ERROR pass; VERBOSE, DEBUG and ASSERT are skipped.
        return priority >= Log.INFO && priority <= Log.ERROR
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // An ERROR with no throwable becomes only a breadcrumb.
        if (priority == Log.ERROR && t != null) {
            captureThrowable(tag, message, t)
        }
        
        // Add a breadcrumb for every logged message, with the category defaulting to "Logcat"
        sentryWrapper.get().addBreadcrumb(
            BreadcrumbWrapper(
                message = message,
                level = priority,
                category = tag ?: "Logcat"
            )
        )
    }

    /**
     * Builds an event from the log message and throwable, unwrapping metadata wrappers.
     */
    private fun captureThrowable(
        tag: String?,
        message: String,
        t: Throwable
    ) {
        val event = SentryEvent().apply {
            // Add Timber tag if it exists
            tag?.let { setExtra("TimberTag", it) }

            // Preserve log message
            setMessage(Message().apply { setMessage(message) })

            // Set throwable and optional metadata
            setThrowable(if (t is MetadataWrapperException) t.cause else t)
            // Tags and extras come from the thrown object, before any unwrapping.
            if (t is ErrorMetadata) {
                setTags(t.getTags())
                setExtras(t.getExtras())
            }
        }

        // The wrapper is fetched lazily, so it is first resolved on the first capture.
        sentryWrapper.get().captureEvent(event)
    }
}
