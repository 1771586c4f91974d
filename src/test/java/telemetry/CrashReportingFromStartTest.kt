/*
 * Starts the app in Robolectric the way a process starts, by running the androidx startup
 * provider, then opening LaunchActivity and the activity it starts next. It then checks that an
 * error logged through Logger reaches Sentry's beforeSend hook. The app's hook is wrapped in a
 * recording callback that returns null, so whatever the hook lets through is captured and nothing
 * is sent. tearDown uproots Timber trees and closes Sentry so the next test starts without them.
 */
package telemetry

import androidx.startup.InitializationProvider
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import timber.log.Timber
import valsavik.logging.Logger

/** The manifest's startup entry starts Sentry with the app's options; an error logged after start passes the app's event hook. */
@RunWith(RobolectricTestRunner::class)
class CrashReportingFromStartTest {
    @After
    fun tearDown() {
        Timber.uprootAll()
        Sentry.close()
    }

    @Test
    fun aLoggedErrorReachesTheEventHook() {
        StandInServer.shared().install()
        // Robolectric creates no provider of the manifest: the startup provider runs as at a process's start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "io.valt.valtandroid.androidx-startup")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        assertTrue(Sentry.isEnabled())

        // The app's hook stays in place; what it lets through is kept here instead of being sent.
        val options = Sentry.getCurrentScopes().options
        val appHook = options.beforeSend!!
        val passed = mutableListOf<SentryEvent>()
        // The app's hook runs first and only what it returns is recorded; returning null
        // afterwards drops every event, including those the hook passed.
        options.beforeSend = SentryOptions.BeforeSendCallback { event, hint -> appHook.execute(event, hint)?.let { passed += it }; null }
        Logger.error(IllegalStateException("vault sync failed"))

        assertEquals("vault sync failed", passed.single().throwable!!.message)
        assertEquals("release", options.environment)
    }
}
