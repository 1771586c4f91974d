/*
 * Launches the app and sends the process start to the root coordinator by hand. It then polls
 * udcl_db through a separately created UdclDatabase for up to 10 seconds until an event named
 * launch.device is stored. Each poll reads up to 100 events on Dispatchers.IO, sleeps 20 ms and
 * drains the main looper so posted work can run. On failure, the assertion prints the stored
 * names.
 */
package telemetry

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.rootProvider
import com.dropbox.common.udcl.impl.internal.udcl_repository.db.UdclDatabase
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The app's LAUNCH event is marked through the graph's UDCL chain and stored in udcl_db under its name less the "predefined." prefix. */
@RunWith(RobolectricTestRunner::class)
class UdclStoreTest {
    @Test
    fun theLaunchEventIsStoredInUdclDb() {
        StandInServer.shared().install()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        rootProvider.coordinator().onStart(ProcessLifecycleOwner.get())

        val dao = UdclDatabase.create(RuntimeEnvironment.getApplication()).udclEventDao()
        // Room refuses reads on the main thread.
        fun stored() = runBlocking(Dispatchers.IO) { dao.getEvents(100).map { it.name } }
        val deadline = System.currentTimeMillis() + 10_000
        while ("launch.device" !in stored() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // stored() is queried afresh for both the message and the check, so the assertion sees the
        // latest rows even when the loop ran out of time.
        assertTrue(stored().toString(), "launch.device" in stored())
    }
}
