/*
 * Initializes SentryWrapperImpl with a DSN and a beforeSend that records each event and returns
 * null, so nothing is sent, then plants SentryTimberTree over that wrapper and logs at several
 * levels. Only the tagged error with a throwable becomes an event. The info line and the error
 * without a throwable show up among its breadcrumbs, and the debug line does not. tearDown uproots
 * the tree and closes Sentry.
 */
package telemetry

import org.robolectric.RuntimeEnvironment
import app.sentry.SentryTimberTree
import app.sentry.SentryWrapperImpl
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** Log lines reach Sentry: an error with a throwable becomes an event, with the earlier lines as breadcrumbs. */
@RunWith(RobolectricTestRunner::class)
class SentryTimberTreeTest {
    @After
    fun tearDown() {
        Timber.uprootAll()
        Sentry.close()
    }

    @Test
    fun anErrorWithAThrowableReachesTheEventHook() {
        val events = mutableListOf<SentryEvent>()
        val wrapper = SentryWrapperImpl(RuntimeEnvironment.getApplication())
        wrapper.initialize { options ->
            options.dsn = "https://key@sentry.invalid/1"
            options.beforeSend = SentryOptions.BeforeSendCallback { event, _ -> events += event; null }
        }
        Timber.plant(SentryTimberTree { wrapper })

        Timber.d("not kept")
        Timber.i("sync started")
        Timber.e("no throwable, no event")
        Timber.tag("Sync").e(IllegalStateException("boom"), "sync failed")

        val event = events.single()
        assertTrue(event.message!!.message!!.startsWith("sync failed"))
        assertEquals("boom", event.throwable!!.message)
        // The Timber tag set on the logging call is stored on the event as the extra "TimberTag".
        assertEquals("Sync", event.getExtra("TimberTag"))
        val crumbs = event.breadcrumbs!!.map { it.message }
        assertTrue(crumbs.containsAll(listOf("sync started", "no throwable, no event")))
        assertTrue("not kept" !in crumbs)
    }
}
