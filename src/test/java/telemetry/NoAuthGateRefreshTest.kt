/*
 * Launches the app in Robolectric with the shared server and waits up to 10 seconds for the
 * start's refresh to write noauth_alrero/featuregating.json under filesDir. It then reads the ANR
 * setting through the no-auth gates held by the app's CrashReportingBindings. Setting the ANR
 * assignment to ON and awaiting the session flips the setting, and a freshly built
 * CrashReportingBindings also reads it as on. restore removes the override so the shared server
 * does not keep it.
 */
package telemetry

import android.os.Looper
import app.sentry.AnrEnabledSetting
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import io.valt.valtandroid.wiring.CrashReportingBindings
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import valsavik.skeleton.findBinding

/**
 * The app's start refreshes the no-auth gates from the stand-in into files/noauth_alrero; a gate flips
 * when its assignment changes and a refresh runs, and the next start reads it from the file.
 */
@RunWith(RobolectricTestRunner::class)
class NoAuthGateRefreshTest {
    private val anr = "mobile_foundation_android_sentry_anr_enabled"
    private val server = StandInServer.shared().install()

    @After
    fun restore() {
        server.assignments.remove(anr)
    }

    @Test
    fun aGateFlipsOnRefreshAndIsReadFromTheFileOnTheNextStart() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "noauth_alrero/featuregating.json")
        val deadline = System.currentTimeMillis() + 10_000
        while (!file.exists() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("the start's refresh wrote no cache", file.exists())
        val gates = app.findBinding(CrashReportingBindings::class.java).noAuthGates
        // With no assignment for the ANR gate on the server, the setting reads false.
        assertFalse(AnrEnabledSetting(gates).get())

        server.assignments[anr] = "ON"
        gates.session.blockingAwait()
        assertTrue(AnrEnabledSetting(gates).get())
        // A new CrashReportingBindings is built after the refresh, and no session is awaited on it
        // before the ON check.
        assertTrue(AnrEnabledSetting(CrashReportingBindings(app).noAuthGates).get())
    }
}
