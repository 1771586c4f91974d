/*
 * Launches the app, drains the main looper, clicks the sign-in button, then polls the server's
 * event log for an AppEvent with action "select" and object "signin". Polling runs every 20 ms for
 * up to 10 seconds. Draining the looper between sleeps lets work posted by the click run, and on
 * failure the assertion message prints the whole log.
 */
package telemetry

import android.os.Looper
import android.widget.Button
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import valsavik.resources.ViewIds
import valsavik.sharing.AppEvent

/** Tapping sign-in on the first screen logs its select event, which reaches the stand-in's event log. */
@RunWith(RobolectricTestRunner::class)
class ScreenEventTest {
    @Test
    fun theSignInTapReachesTheEventLog() {
        val server = StandInServer().install()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()

        fun logged() = server.loggedEvents.toList().any { it is AppEvent && it.eventAction == "select" && it.eventObject == "signin" }
        val deadline = System.currentTimeMillis() + 10_000
        while (!logged() && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(server.loggedEvents.toString(), logged())
    }
}
