/*
 * Runs as one Robolectric test with native graphics, so views render for the screenshot. start
 * builds LaunchActivity and then MainActivity from its intent, and signs in only when start.email
 * is set. It then prints the primary screen's class and every visible text and draws the decor
 * view into a PNG. signIn sets up the account on StandInServer from system properties, taps sign
 * in and loops until the screen has stayed the same for three seconds. On each new screen it
 * prints the name and moves setup steps on or opens settings.
 */
package io.valt.valtandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import valsavik.resources.ViewIds
import valsavik.sharing.EntitlementStatus
import valsavik.sharing.TeamFlags
import java.io.File

/**
 * The README's start command: launches the app from LaunchActivity, prints the screen that shows with its texts and writes a
 * screenshot. With `start.email` set it signs in with that account of the stand-in server (`start.account`: `ineligible`,
 * `unverified` or `sunset` marks it so first), prints each screen that follows and walks the setup steps to the vault list (with
 * `start.open` = `settings`, on to settings; with `setup`, it stops on the first step), then shows the last screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    @Test
    fun start() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        // A missing or blank start.email skips sign-in and shows the onboarding screen.
        System.getProperty("start.email")?.takeIf { it.isNotBlank() }?.let { signIn(controller, it) }
        val screen = main.supportFragmentManager.primaryNavigationFragment
        println("Screen: ${screen?.javaClass?.simpleName}")
        val root = main.window.decorView
        texts(root).forEach { println("  text: $it") }
        // createBitmap rejects a zero size, so a decor view not yet laid out still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory the test runs in.
        val file = File("target/screenshot.png")
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun signIn(controller: ActivityController<MainActivity>, email: String) {
        val main = controller.get()
        // install runs here because this class has no @Before method.
        val server = StandInServer.shared().apply { install() }
        server.issueToken(email, email.substringBefore('@'))
        // Any other value, or none, leaves the account as issued.
        when (System.getProperty("start.account")) {
            "ineligible" -> server.account(email)!!.ineligibility = EntitlementStatus.ofEntitlementIneligible(TeamFlags(false, false))
            "unverified" -> server.account(email)!!.emailVerified = false
            "sunset" -> server.account(email)!!.sunset = true
        }
        System.setProperty("standin.account.email", email)
        println("Screen: ${main.supportFragmentManager.primaryNavigationFragment?.javaClass?.simpleName}, signing in as $email")
        main.findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the sign-in page: the screen checks for a token on resume.
        controller.pause().resume()
        // last holds the latest screen seen, and stableSince the time it first showed.
        var last: Fragment? = null
        var stableSince = System.currentTimeMillis()
        // Each new screen resets the clock, so the loop ends only after 3000 ms with no change. A
        // flow that keeps moving keeps it running.
        while (System.currentTimeMillis() - stableSince < 3_000) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            val screen = main.supportFragmentManager.primaryNavigationFragment
            // Compared by identity, so a new instance of the same screen class counts as a change.
            if (screen === last) continue
            last = screen
            stableSince = System.currentTimeMillis()
            println("Screen: ${screen?.javaClass?.simpleName}")
            // Each setup step is marked seen, as its own button or Skip does; with `start.open` = setup, the first one stays.
            if (screen is SetupScreen<*> && System.getProperty("start.open") != "setup") screen.behavior.markAsSeen()
            // With `start.open` = settings, the vault list's settings entry is tapped.
            if (screen is ViewAllItemsScreen && System.getProperty("start.open") == "settings") main.findViewById<View>(ViewIds.settingsButton)?.performClick()
        }
    }

    /**
     * Collects texts depth-first and skips whole invisible or gone subtrees. Buttons are
     * TextViews, so their labels are included, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
