/*
 * Walks the app's UI under Robolectric to add logins from the vault list, then decrypts what
 * StandInServer holds to check the stored item. vaultList issues a token, sets up WorkManager and
 * the process lifecycle, launches the app, signs in and passes each setup step until the vault
 * list shows. addFromPopularSite then goes through the add button, the item type sheet and the
 * popular site search to the login form. Values are typed into the form's EditTexts, the
 * presenter's state is polled before moving on, and save taps the toolbar item. After each test
 * the account is signed out and the process lifecycle is stopped, so the next test can start it
 * again.
 */
package vault

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.work.Configuration
import androidx.work.WorkManager
import org.robolectric.RuntimeEnvironment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import com.airbnb.mvrx.withState
import io.valt.valtandroid.freemium.FreemiumUpgradeScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addPopularSite.AddPopularSiteScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import kotlinx.coroutines.runBlocking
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
import standin.server.StandInServer
import valsavik.folder.RealFolderEncrypter
import valsavik.inventory.list.viewstate.ListItemViewState
import valsavik.keyset.PersistedInventoryItem
import valsavik.resources.ViewIds
import java.time.Duration

/** Adding a login from the vault list, as a user does it, checked against what the stand-in server holds. */
@RunWith(RobolectricTestRunner::class)
class AddLoginTest {
    /**
     * Each test signs in with its own email, so accounts on this shared server stay apart.
     */
    private val server = StandInServer.shared()
    /**
     * Set by vaultList; while it is null, signOut does nothing.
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
        // Stops the process lifecycle that vaultList started, so the next test's ON_START is a
        // real transition again.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /** The process's lifecycle, which the startup provider drives on a device; the signed-in scope reports the app's info when it starts. */
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Unlike plain idle, this advances the main looper's clock by 20 ms on each poll; the wait
     * fails after 60 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // Moves the main looper's clock too, so the frames that lay the lists out run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    private fun screen(): Fragment? = main!!.get().supportFragmentManager.primaryNavigationFragment

    /**
     * Waits until the primary fragment is a T and has created its view, because callers go
     * straight to requireView.
     */
    private inline fun <reified T : Fragment> waitForScreen(): T {
        waitFor(T::class.java.simpleName) { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /** Signs in, walks the setup steps and waits for the vault list. */
    private fun vaultList(email: String): ViewAllItemsScreen {
        server.issueToken(email, email.substringBefore('@'))
        System.setProperty("standin.account.email", email)
        // The startup provider sets up WorkManager on a device, before the process starts.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        this.main = main
        idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        idle()
        main.pause().resume()
        // Each setup step is marked as seen, and the loop waits for a different screen before
        // looking again, so no step is marked twice; the loop breaks when the vault list is on
        // top.
        while (true) {
            waitFor("a setup step or the vault list") { screen() is SetupScreen<*> || screen() is ViewAllItemsScreen }
            val step = screen() as? SetupScreen<*> ?: break
            step.behavior.markAsSeen()
            waitFor("the next screen") { screen() !== step }
        }
        return waitForScreen()
    }

    /**
     * Collects the visible, non-blank texts of a view tree, depth first; a hidden group drops its
     * whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the first row of a list whose texts hold the text. */
    private fun clickRow(screen: Fragment, text: String) {
        val list = screen.requireView().findViewById<ViewGroup>(ViewIds.list)
        val shows = { row: View -> texts(row).any { text in it } }
        // Waits for a matching row to be bound, then clicks the first one. The match is a
        // substring match, so part of a row's text is enough.
        waitFor("a row with $text") { (0 until list.childCount).any { shows(list.getChildAt(it)) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first(shows).performClick()
        idle()
    }

    private fun titles(list: ViewAllItemsScreen): List<String> =
        withState(list.presenter) { it.persistentState.list_items }.filterIsInstance<ListItemViewState.ListInventoryItemViewState>().map { it.title }

    private fun field(screen: Fragment, id: Int): EditText = screen.requireView().findViewById(id)

    /** Taps Save in the screen's toolbar. */
    private fun save(form: Fragment) {
        val menu = form.requireView().findViewById<Toolbar>(ViewIds.toolbar_real).menu
        // Waits until the menu holds item 1 and that item is enabled, then performs it; a missing
        // item keeps the wait going.
        waitFor("save enabled") { menu.findItem(1)?.isEnabled == true }
        menu.performIdentifierAction(1, 0)
        idle()
    }

    /** The main folder as the server holds it, decrypted with the app's own keyset and folder encrypter. */
    private fun serverItems(email: String): List<PersistedInventoryItem> = runBlocking {
        // Uses the signed-in inventory's keyset; its main folder id picks the folder file on the
        // server.
        val keyset = requiresInventory()!!.dataSource().keysetData
        val folderId = keyset.mainFolderIdentifier!!
        val namespace = server.namespace(server.account(email)!!.passwordsNamespaceId)
        // The read holds the server's lock; single fails unless exactly one file path contains the
        // folder id.
        val file = synchronized(server) { namespace.files.values.single { it.path.contains(folderId.toString()) } }
        // The encrypter is built from the base64 codec, the service module's Moshi and libsodium,
        // preferring the bundled library.
        RealFolderEncrypter(AndroidBase64Codec(), ServiceModule().getMoshi(), SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED))))
            .decryptFolder(folderId, keyset, file.bytes).folderData.items
    }

    /** From the list's add button: the type sheet, the popular sites searched, a site picked, then the login form. */
    private fun addFromPopularSite(list: ViewAllItemsScreen, query: String, site: String): AddEditItemScreen {
        list.requireView().findViewById<View>(ViewIds.floatingAddButton).performClick()
        // The sheet is a dialog fragment found by tag; its view exists only after it is shown,
        // hence the wait.
        waitFor("the item type sheet") { list.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET")?.view != null }
        val sheet = list.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET") as DialogFragment
        sheet.requireView().findViewById<View>(ViewIds.add_login).performClick()
        val sites = waitForScreen<AddPopularSiteScreen>()
        // setQuery with submit false sets the text without submitting it; idle lets the list
        // update before its rows are searched.
        sites.requireView().findViewById<SearchView>(ViewIds.searchView).setQuery(query, false)
        idle()
        clickRow(sites, site)
        return waitForScreen()
    }

    @Test
    fun aPopularSiteIsAddedAsALoginAndShowsInTheList() {
        val email = "v7a-add@example.com"
        val list = vaultList(email)
        // The banners the list hides take their buttons with them, and the rows get the room below the header.
        val root = list.requireView()
        assertEquals("Settings", root.findViewById<TextView>(ViewIds.settingsButton).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(ViewIds.bannerLayout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(ViewIds.client_deprecation_banner).visibility)
        for (id in listOf(ViewIds.bannerContinueButton, ViewIds.bannerDismissButton, ViewIds.client_deprecation_update)) {
            assertFalse(root.findViewById<View>(id).isShown)
        }
        // With the banners gone, the list takes more than half of the root's height.
        assertTrue(root.findViewById<View>(ViewIds.list).height > root.height / 2)
        val form = addFromPopularSite(list, "pay", "PayPal")
        assertEquals("PayPal", field(form, ViewIds.item_title).text.toString())
        field(form, ViewIds.item_username).setText("ada")
        field(form, ViewIds.item_password).setText("correct horse battery")
        // The notes are typed once the username and password are stored, as after a user's keystrokes: a render of
        // the state before them would empty the notes again.
        waitFor("the username and password stored") { withState(form.presenter) { it.persistentState.loginDetails }.let { it.username == "ada" && it.password == "correct horse battery" } }
        field(form, ViewIds.item_notes).setText("main account")
        waitFor("the notes stored") { withState(form.presenter) { it.persistentState.notes } == "main account" }
        idle()
        save(form)
        // serverItems fetches and decrypts the folder afresh on each poll, so this waits for the
        // upload to land.
        waitFor("the login on the server") { serverItems(email).isNotEmpty() }
        val item = serverItems(email).single()
        assertEquals(listOf("PayPal", "ada", "correct horse battery", "main account"), listOf(item.title, item.username, item.password, item.notes))
        // Only checks that the site address contains the lowercase name, not the full address.
        assertTrue(item.site!!.contains("paypal"))
        val shown = waitForScreen<ViewAllItemsScreen>()
        waitFor("the row in the list") { "PayPal" in titles(shown) }
        // The list groups rows under letter headers, so a title starting with P brings a header P
        // with it.
        assertTrue(ListItemViewState.HeaderItemViewState("P") in withState(shown.presenter) { it.persistentState.list_items })
    }

    @Test
    fun anUnknownAccountWithAnOtpSecretIsFoundBySearch() {
        val email = "v7a-otp@example.com"
        val list = vaultList(email)
        // The row clicked is the first whose texts contain the typed name, and the form opens with
        // that name as its title.
        val form = addFromPopularSite(list, "Zebra Mail", "Zebra Mail")
        assertEquals("Zebra Mail", field(form, ViewIds.item_title).text.toString())
        field(form, ViewIds.item_password).setText("hunter22")
        // The secret is stored as typed and is compared only as a string.
        field(form, ViewIds.item_otp_code).setText("JBFHX9CSUMMI2IFV")
        idle()
        save(form)
        waitFor("the login on the server") { serverItems(email).isNotEmpty() }
        assertEquals("JBFHX9CSUMMI2IFV", serverItems(email).single().otp!!.secret)
        val shown = waitForScreen<ViewAllItemsScreen>()
        waitFor("the row in the list") { "Zebra Mail" in titles(shown) }
        val search = shown.requireView().findViewById<SearchView>(ViewIds.searchView)
        // A query that matches none of the titles drops the row; the prefix zeb brings back only
        // that row, whatever the case.
        search.setQuery("paypal", false)
        waitFor("the search to drop the row") { "Zebra Mail" !in titles(shown) }
        search.setQuery("zeb", false)
        waitFor("the search to find the row") { titles(shown) == listOf("Zebra Mail") }
    }

    @Test
    fun anAddAtTheFreeLimitOpensTheUpgradeWhichAsksForTheTrial() {
        val email = "v7a-quota@example.com"
        // A limit of 0 puts the account at its free limit from the start, so the add button opens
        // the upgrade screen instead of the type sheet.
        server.freePasswordLimit = 0
        try {
            val list = vaultList(email)
            list.requireView().findViewById<View>(ViewIds.floatingAddButton).performClick()
            val upgrade = waitForScreen<FreemiumUpgradeScreen>()
            upgrade.requireView().findViewById<View>(ViewIds.primaryButton).performClick()
            // Counts requests on the server, so one tap must give exactly one trial request.
            waitFor("the trial request") { server.account(email)!!.trialRequests == 1 }
        } finally {
            // Restored in finally so a failure here does not leave the limit at 0 for other tests
            // sharing the server.
            server.freePasswordLimit = 50
        }
    }
}
