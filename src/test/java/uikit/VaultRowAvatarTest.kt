package uikit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dropbox.common.avatar.view.AvatarComposeView
import com.dropbox.common.avatar.view.AvatarView
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addPopularSite.AddPopularSiteScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import valsavik.inventory.list.viewstate.ItemViewHolder
import valsavik.resources.R
import valsavik.resources.ViewIds
import java.io.File
import java.time.Duration

/** The vault list's rows from the app's start: a login with a name shows its initials, one for a popular site the site's logo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h3000dp")
class VaultRowAvatarTest {
    /**
     * One server shared with other tests in the process. install is called before every test, and
     * each test signs in under its own account.
     */
    private val server = StandInServer.shared()
    /**
     * Null until vaultList builds the activity. screen() dereferences it with !!, so screen() may
     * only be used after sign-in.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun installServer() {
        server.install()
    }

    @After
    fun signOut() {
        val main = main ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { main.get().supportFragmentManager.primaryNavigationFragment is OnboardingEntryScreen }
    }

    /**
     * Runs only work that is already due. Delayed tasks need the idleFor call in waitFor.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Same sixty-second poll as the sunset test: each pass sleeps 20 ms and advances the main
     * looper by 20 ms, and an assert fails the test with the given description on timeout.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun screen(): Fragment? = main!!.get().supportFragmentManager.primaryNavigationFragment

    private inline fun <reified T : Fragment> waitForScreen(): T {
        // A fragment of the right type whose view is still null counts as not ready. Waiting for
        // the view lets callers use requireView without it throwing.
        waitFor(T::class.java.simpleName) { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /**
     * Collects non-blank texts depth-first in child order. A view that is not VISIBLE hides its
     * whole subtree, and a non-text leaf contributes nothing.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in, walks the setup steps and waits for the vault list. */
    private fun vaultList(email: String): ViewAllItemsScreen {
        // The display name is the part of the email before '@'. An email with no '@' uses the
        // whole string.
        server.issueToken(email, email.substringBefore('@'))
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        this.main = main
        idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        idle()
        main.pause().resume()
        // The number of setup screens is not fixed. Each pass marks the current screen seen and
        // waits until a different fragment instance is primary, and the loop ends when the vault
        // list shows instead.
        while (true) {
            waitFor("a setup step or the vault list") { screen() is SetupScreen<*> || screen() is ViewAllItemsScreen }
            val step = screen() as? SetupScreen<*> ?: break
            step.behavior.markAsSeen()
            // Compares by identity, so the wait ends even if the next step is another instance of
            // the same screen class.
            waitFor("the next screen") { screen() !== step }
        }
        return waitForScreen()
    }

    /** From the list's add button: the popular sites searched, the row picked, a password typed and saved. */
    private fun addLogin(list: ViewAllItemsScreen, query: String, row: String) {
        list.requireView().findViewById<View>(ViewIds.floatingAddButton).performClick()
        // The sheet is found by its fragment tag on the list's parent manager, and its view must
        // exist before the add-login entry inside it can be found.
        waitFor("the item type sheet") { list.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET")?.view != null }
        (list.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET") as DialogFragment).requireView().findViewById<View>(ViewIds.add_login).performClick()
        val sites = waitForScreen<AddPopularSiteScreen>()
        // Passing false only updates the query text and does not submit it. The list filters on
        // the text change.
        sites.requireView().findViewById<SearchView>(ViewIds.searchView).setQuery(query, false)
        idle()
        val rows = sites.requireView().findViewById<ViewGroup>(ViewIds.list)
        // Matches on a substring of any visible text in a row, so a partial query such as "pay"
        // can still reach a row whose text contains the longer name.
        val shows = { v: View -> texts(v).any { row in it } }
        waitFor("a row with $row") { (0 until rows.childCount).any { shows(rows.getChildAt(it)) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first(shows).performClick()
        val form = waitForScreen<AddEditItemScreen>()
        form.requireView().findViewById<EditText>(ViewIds.item_password).setText("correct horse")
        idle()
        val menu = form.requireView().findViewById<Toolbar>(ViewIds.toolbar_real).menu
        // Item 1 of the toolbar menu, which the wait message calls save, becomes enabled only
        // after the password edit has been processed. It is then performed directly, not clicked.
        waitFor("save enabled") { menu.findItem(1)?.isEnabled == true }
        menu.performIdentifierAction(1, 0)
        waitFor("the vault list") { screen() is ViewAllItemsScreen }
    }

    /** The texts and content descriptions the avatar's composition shows. */
    private fun shown(avatar: AvatarView): Pair<List<String>, List<String>> {
        // Same traversal as in AvatarAndIllustrationTest: the compose root sits two children down,
        // and nodes are read unmerged.
        val root = (avatar.getChildAt(0) as AvatarComposeView).getChildAt(0) as ViewRootForTest
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        return nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } to
            nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    /**
     * Renders the view at its current laid-out size. A view with zero width or height makes
     * createBitmap throw.
     */
    private fun pixels(view: View): IntArray {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
    }

    @Test
    fun aNameShowsItsInitialsAndAPopularSiteItsLogo() {
        addLogin(vaultList("uikit-rows@example.com"), "Ada Lovelace", "Ada Lovelace")
        // The list is the current primary screen again after the first save, and addLogin waits
        // for that before returning.
        addLogin(waitForScreen(), "pay", "PayPal")
        val list = waitForScreen<ViewAllItemsScreen>().requireView().findViewById<RecyclerView>(ViewIds.list)
        // Only inventory item rows count. Other holder types in the list are dropped, and the
        // lambda re-reads the list's current children on each call.
        val items = { (0 until list.childCount).map { list.getChildAt(it) }.filter { list.getChildViewHolder(it) is ItemViewHolder.InventoryItemViewHolder } }
        // Rows must appear in exactly this order with these titles. Extra item rows make the list
        // unequal and the wait times out.
        waitFor("both rows") { items().map { it.findViewById<TextView>(ViewIds.titleText).text.toString() } == listOf("Ada Lovelace", "PayPal") }
        // Destructuring takes the first two avatars. With fewer than two rows it throws, but the
        // wait above guarantees exactly two.
        val (name, site) = items().map { it.findViewById<AvatarView>(ViewIds.avatarView) }
        assertEquals(listOf("AL") to emptyList<String>(), shown(name))
        // The site's logo is drawn through a painter, described by the site's initial.
        assertEquals(emptyList<String>() to listOf("P"), shown(site))
        // Draws the logo drawable alone at 24 by 24 and samples the centre pixel at (12, 12). That
        // exact colour is then searched for in each rendered avatar.
        val logo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).also {
            ContextCompat.getDrawable(list.context, R.drawable.ps_small_paypal)!!.apply { setBounds(0, 0, 24, 24) }.draw(Canvas(it))
        }.getPixel(12, 12)
        assertTrue("the site's logo is not drawn", logo in pixels(site))
        // The name row must not contain that colour, so the match above comes from the logo and
        // not from a shared background.
        assertFalse(logo in pixels(name))

        // The screenshot's height is the lowest item row's bottom edge, so it covers both rows.
        // The tall screen qualifier on the class gives the list room to lay them out.
        val shot = Bitmap.createBitmap(list.width, items().maxOf { it.bottom }, Bitmap.Config.ARGB_8888)
        list.draw(Canvas(shot))
        // The path is relative to the working directory of the test run, and an existing file is
        // overwritten.
        File("target/vault-row-avatars.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
