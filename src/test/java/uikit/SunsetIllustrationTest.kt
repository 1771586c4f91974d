package uikit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.Button
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.launch.sunset.EnrollmentSunsetFragment
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import valsavik.resources.ViewIds
import valsavik.viewbinding.FragmentEnrollmentSunsetBinding
import java.time.Duration

/** An account the server has sunset reaches the sunset screen from the app's start, and its illustration draws. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SunsetIllustrationTest {
    /**
     * Stays null until the test builds the main activity. If a test fails earlier, teardown finds
     * nothing to sign out.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun installServer() {
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        val main = main ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        // Sign-out finishes asynchronously, so teardown polls until the primary fragment is the
        // onboarding screen.
        waitFor("the onboarding screen") { main.get().supportFragmentManager.primaryNavigationFragment is OnboardingEntryScreen }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Allows sixty seconds of wall time. Each pass sleeps 20 ms for real and advances the
        // paused main looper by 20 ms, so both background threads and posted delayed work make
        // progress.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    @Test
    fun sunsetScreenShowsTheIllustration() {
        val email = "uikit-sunset@example.com"
        val server = StandInServer.shared()
        server.issueToken(email, "Late User")
        // The account must exist on the server once the token is issued; if it does not, the
        // non-null assertion throws. Marking it sunset is what routes the app to the sunset
        // screen.
        server.account(email)!!.sunset = true
        // A JVM-wide system property, so it stays set for any later test in the same process.
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The main activity is built from the intent the launch activity started, so it receives
        // whatever extras launch put in it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        this.main = main
        shadowOf(Looper.getMainLooper()).idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A pause and resume cycle after sign-in makes the activity go through onResume again with
        // the new session in place.
        main.pause().resume()
        val screen = { main.get().supportFragmentManager.primaryNavigationFragment }
        waitFor("the sunset screen") { (screen() as? EnrollmentSunsetFragment)?.view != null }
        val illustration = FragmentEnrollmentSunsetBinding.bind(screen()!!.requireView()).illustration
        // A width above zero is also required, because Bitmap.createBitmap throws on a zero width
        // or height.
        waitFor("the illustration's composition") { illustration.composition != null && illustration.width > 0 }
        val bitmap = Bitmap.createBitmap(illustration.width, illustration.height, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes this draw produce real pixels in the bitmap.
        illustration.draw(Canvas(bitmap))
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The top eight bits of an ARGB_8888 pixel are its alpha. The check counts pixels that are
        // not fully transparent and requires more than 100 of them.
        assertTrue("the illustration draws nothing", pixels.count { it ushr 24 != 0 } > 100)
    }
}
