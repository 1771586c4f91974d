/*
 * Launches the app in Robolectric, sends the process lifecycle's start to the root coordinator by
 * hand, then polls the server's event log for an AppEvent whose eventObject is "device". Each poll
 * sleeps 20 ms and drains the main looper so posted work can run. Polling stops after 5 seconds,
 * and the assertion message prints the whole log.
 */
package telemetry

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.rootProvider
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import valsavik.sharing.AppEvent

/** Starting the app sends its LAUNCH event through the graph's analytics sender to the stand-in's event log. */
@RunWith(RobolectricTestRunner::class)
class LaunchEventTest {
    @Test
    fun appStartLogsLaunch() {
        val server = StandInServer().install()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        // The process lifecycle is not attached here (no startup provider runs): its start is sent as it would be.
        rootProvider.coordinator().onStart(ProcessLifecycleOwner.get())
        // Draining the main looper runs whatever the coordinator posted before polling begins.
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 5000
        fun launched() = server.loggedEvents.toList().any { it is AppEvent && it.eventObject == "device" }
        while (!launched() && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(server.loggedEvents.toString(), launched())
    }
}
