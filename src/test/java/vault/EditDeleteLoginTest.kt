/*
 * Signs in under Robolectric and opens a login form for "Zebra Mail" through the add button's type
 * sheet and the popular-site search. One test takes a 30-character password from the generator
 * settings back into the same form. The other saves a login, changes its password from the item
 * view and deletes it from the edit form. Server checks decrypt the main folder with the app's
 * keyset, so a delete shows up as the same item flagged deleted. Each wait advances the main
 * looper 20 ms per poll, and main holds the controller that signOut needs.
 */
package vault

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.AndroidBase64Codec
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import app.di.ServiceModule
import com.airbnb.mvrx.withState
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addEditItem.PasswordGeneratorSettingsScreen
import io.valt.valtandroid.inventory.presentation.addPopularSite.AddPopularSiteScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import valsavik.folder.RealFolderEncrypter
import valsavik.inventory.list.viewstate.ItemListAction
import valsavik.keyset.PersistedInventoryItem
import valsavik.resources.ViewIds
import valsavik.viewbinding.PasswordStrengthSettingsBinding
import java.time.Duration

/** A login's password from the generator settings, and a login edited from its view and deleted from its form, from the vault list. */
@RunWith(RobolectricTestRunner::class)
class EditDeleteLoginTest {
    private val server = StandInServer.shared()
    /**
     * Set by newLogin; signOut skips sign-out while it is null.
     */
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun installServer() {
        server.install()
    }

    @After
    fun signOut() {
        main ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        // Waits for onboarding so the next test's sign-in starts signed out.
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls for up to 60 s; each round sleeps 20 ms of real time and moves the looper's clock 20
     * ms, so frames and delayed posts run between checks.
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
        waitFor(T::class.java.simpleName) { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /** Signs in, walks the setup steps and opens the login form for an account the popular sites do not know. */
    private fun newLogin(email: String, title: String): AddEditItemScreen {
        server.issueToken(email, email.substringBefore('@'))
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        this.main = main
        idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        idle()
        main.pause().resume()
        // Marks the current setup step seen on each poll, passing any number of steps in one wait.
        waitFor("the vault list") { (screen() as? SetupScreen<*>)?.behavior?.markAsSeen(); screen() is ViewAllItemsScreen }
        val list = waitForScreen<ViewAllItemsScreen>()
        list.requireView().findViewById<View>(ViewIds.floatingAddButton).performClick()
        waitFor("the item type sheet") { list.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET")?.view != null }
        (list.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET") as DialogFragment)
            .requireView().findViewById<View>(ViewIds.add_login).performClick()
        val sites = waitForScreen<AddPopularSiteScreen>()
        // The query is the title itself, and the first row whose texts hold the title is clicked.
        sites.requireView().findViewById<SearchView>(ViewIds.searchView).setQuery(title, false)
        // Reads the rows again on every call, so rows rebound after the filter posts its results
        // are seen.
        val rows = { sites.requireView().findViewById<android.view.ViewGroup>(ViewIds.list).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        val shows = { row: View -> texts(row).any { title in it } }
        waitFor("the row $title") { rows().any(shows) }
        rows().first(shows).performClick()
        return waitForScreen()
    }

    /**
     * Unlike a visibility-aware walk, this takes every TextView's text, hidden or blank, so a row
     * can match on a hidden label.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun password(form: Fragment) = form.requireView().findViewById<EditText>(ViewIds.item_password)

    private fun save(form: Fragment) {
        val menu = form.requireView().findViewById<Toolbar>(ViewIds.toolbar_real).menu
        // The item with id 1 is Save, and it is tapped only once enabled.
        waitFor("save enabled") { menu.findItem(1)?.isEnabled == true }
        menu.performIdentifierAction(1, 0)
        idle()
    }

    /** The main folder as the server holds it, decrypted with the app's own keyset and folder encrypter. */
    private fun serverItems(email: String): List<PersistedInventoryItem> = runBlocking {
        // Needs a signed-in inventory scope; the !! throws otherwise.
        val keyset = requiresInventory()!!.dataSource().keysetData
        val folderId = keyset.mainFolderIdentifier!!
        val namespace = server.namespace(server.account(email)!!.passwordsNamespaceId)
        // single() throws unless exactly one server file's path holds the main folder's id.
        val file = synchronized(server) { namespace.files.values.single { it.path.contains(folderId.toString()) } }
        RealFolderEncrypter(AndroidBase64Codec(), ServiceModule().getMoshi(), SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED))))
            .decryptFolder(folderId, keyset, file.bytes).folderData.items
    }

    /**
     * Sets the generator length to 30, refreshes, uses the draft, and checks that the same form
     * gets back both the password and the length.
     */
    @Test
    fun theGeneratorSettingsHandTheirPasswordBackToTheForm() {
        val form = newLogin("v7e-generator@example.com", "Zebra Mail")
        form.binding.passwordSettingsButton.performClick()
        val generator = PasswordStrengthSettingsBinding.bind(waitForScreen<PasswordGeneratorSettingsScreen>().requireView())
        // The seek bar's progress is taken as the length, which the wait confirms through the
        // label reading "30".
        generator.lengthSeekBar.progress = 30
        waitFor("the length shown") { generator.lengthNumberText.text.toString() == "30" }
        generator.refreshPasswordButton.performClick()
        // The refresh fills the draft asynchronously, so the test waits for a 30-character draft
        // before reading it.
        waitFor("a password of 30") { generator.draftPasswordText.text.length == 30 }
        val generated = generator.draftPasswordText.text.toString()
        generator.usePasswordButton.performClick()
        val back = waitForScreen<AddEditItemScreen>()
        // Comparing by identity shows the form returned is the same instance, not a new one.
        assertTrue(back === form)
        waitFor("the generated password in the form") { password(form).text.toString() == generated }
        // The length of 30 must also be kept in the form's password settings, not just in the
        // password text.
        assertEquals(30, withState(form.presenter) { it.persistentState.passwordSettings.passwordLength })
    }

    @Test
    fun aLoginEditedFromItsViewThenDeletedFromItsForm() {
        val email = "v7e-edit@example.com"
        val form = newLogin(email, "Zebra Mail")
        password(form).setText("first pass")
        idle()
        save(form)
        val list = waitForScreen<ViewAllItemsScreen>()
        // The save reaches the list's state asynchronously, so the test waits before taking the
        // single item.
        waitFor("the login in the list") { withState(list.presenter) { it.persistentState.items }.isNotEmpty() }
        val item = withState(list.presenter) { it.persistentState.items }.single()
        list.presenter.onItemListAction(ItemListAction.OnItemClick(item))
        waitForScreen<ViewItemScreen>()
        // Taps the edit item in the activity's options menu through the shadow, as the item view
        // has no button for it.
        shadowOf(main!!.get()).clickMenuItem(ViewIds.edit)
        val edit = waitForScreen<AddEditItemScreen>()
        // Waits for the stored password to load, so typing over it does not race the form being
        // filled.
        waitFor("the stored password in the form") { password(edit).text.toString() == "first pass" }
        password(edit).setText("second pass")
        idle()
        save(edit)
        // single() also requires that the edit changed the one item rather than adding another.
        waitFor("the new password on the server") { serverItems(email).single().password == "second pass" }
        // A changed password is told in a sheet; keeping it closes the form and the view, and the view opened again shows it.
        waitFor("the changed-password sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.update_password_okay_button) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.update_password_okay_button).performClick()
        // Reopens the item with the object read before the edit, which works because the
        // identifier is unchanged.
        waitForScreen<ViewAllItemsScreen>().presenter.onItemListAction(ItemListAction.OnItemClick(item))
        val view = waitForScreen<ViewItemScreen>()
        waitFor("the new password in the view") { view.requireView().findViewById<TextView>(ViewIds.passwordText).text.toString() == "second pass" }

        shadowOf(main!!.get()).clickMenuItem(ViewIds.edit)
        // Deletes through the edit form's button instead of the list's action sheet.
        waitForScreen<AddEditItemScreen>().binding.deleteButton.performClick()
        waitFor("the delete dialog") { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val after = waitForScreen<ViewAllItemsScreen>()
        // The list must drop the item while the server still holds its tombstone.
        waitFor("the login gone from the list") { withState(after.presenter) { it.persistentState.items }.isEmpty() }
        // A delete is a tombstone: the server keeps the item, marked deleted.
        waitFor("the tombstone on the server") { serverItems(email).single().deleted }
        // The tombstone keeps the original item's identifier.
        assertEquals(item.identifier, serverItems(email).single().identifier)
    }
}
