/*
 * Signs in under Robolectric and works with card items from the vault list: adding a card through
 * its form, editing it and deleting it from the item action sheet, and viewing it with its number
 * masked and copied. Rows are tapped by sending ItemListAction to the list presenter rather than
 * clicking views. Results are read back from the presenter's state, not from the server. waitFor
 * idles the main looper without moving its clock. The copy test swaps in WorkManager's test driver
 * to meet the clipboard-clear delay, and signOut resets the sharing assignment and signs out after
 * each test.
 */
package vault

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import io.valt.valtandroid.inventory.presentation.addEditCard.AddEditCardScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.After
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
import valsavik.resources.R
import android.content.ClipboardManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import valsavik.inventory.list.viewstate.ItemListAction
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import io.valt.valtandroid.clipboard.ClearClipboardWorker
import com.airbnb.mvrx.withState
import android.view.Menu
import org.junit.Assert.assertEquals
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.resources.ViewIds
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CardAndViewItemTest {
    /**
     * Set by openVault; while it is null, signOut only resets the sharing assignment.
     */
    private var signedIn: ActivityController<MainActivity>? = null

    /**
     * Polls for up to 60 s in 20 ms sleeps. idle() runs only the tasks already due and never moves
     * the looper's clock, so posts delayed on it stay pending.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The primary navigation fragment is taken as the current screen.
     */
    private val MainActivity.screen: Fragment? get() = supportFragmentManager.primaryNavigationFragment

    /** Signs in as SignInFlowTest does and walks the setup steps to the vault list. */
    private fun openVault(email: String): MainActivity {
        // Must be set before LaunchActivity is built, since the app reads the email to sign in as
        // from it.
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        signedIn = controller
        val main = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().resume()
        // Marks the current setup step seen on every poll, so any number of steps is passed within
        // one wait; a step still shown on the next poll is marked again.
        waitFor("the vault list") {
            (main.screen as? SetupScreen<*>)?.behavior?.markAsSeen()
            main.screen is ViewAllItemsScreen
        }
        return main
    }

    @Before
    fun installServer() {
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        // Runs before the early return, so the view test's OFF never carries into the next test,
        // even when no sign-in took place.
        StandInServer.shared().assignments["passwords_android_sharing"] = "ON"
        val main = signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        // Waits for onboarding so the next test's sign-in starts signed out.
        waitFor("the onboarding screen") { main.get().screen is OnboardingEntryScreen }
    }

    /**
     * Waits until the tagged sheet has a view, then casts the view with the id to T without a
     * check; a wrong T fails only where the caller uses it.
     */
    private fun <T> sheetView(main: MainActivity, tag: String, id: Int): T {
        waitFor("the sheet $tag") { main.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return main.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(id) as T
    }

    /**
     * Reads the items from the list presenter's state; this works while a form is on top, because
     * vaultList searches every fragment.
     */
    private fun items(main: MainActivity): List<InventoryItem> {
        return withState(vaultList(main).presenter) { it.persistentState.items }
    }

    /**
     * Each field is typed only after the one before it is stored in the presenter's state, and
     * Save is tapped last.
     */
    private fun fillCard(main: MainActivity, number: String, expiry: String, title: String, notes: String) {
        waitFor("the card form") { main.screen is AddEditCardScreen && main.screen!!.view != null }
        val form = main.screen!!.requireView()
        val presenter = (main.screen as AddEditCardScreen).presenter
        form.findViewById<EditText>(R.id.card_number).setText(number)
        val expiration = form.findViewById<EditText>(R.id.card_expiration)
        expiration.setText(expiry)
        // Fires the expiry field's focus-loss handler directly; the following wait expects
        // expirationMonth to be stored after it.
        expiration.onFocusChangeListener.onFocusChange(expiration, false)
        // The title's handler reads the number and expiry stored so far, as after a user's keystrokes.
        waitFor("the number and expiry stored") { withState(presenter) { it.persistentState.cardNumber == number && it.persistentState.expirationMonth.isNotEmpty() } }
        // Each render refills the fields from the state, so each field is typed once the one before it is stored.
        form.findViewById<EditText>(R.id.item_name_on_card).setText("Ada Lovelace")
        waitFor("the name stored") { withState(presenter) { it.persistentState.nameOnCard == "Ada Lovelace" } }
        form.findViewById<EditText>(R.id.item_card_name).setText(title)
        waitFor("the title stored") { withState(presenter) { it.persistentState.cardTitle == title } }
        form.findViewById<EditText>(R.id.item_notes).setText(notes)
        waitFor("the notes stored") { withState(presenter) { it.persistentState.notes == notes } }
        // Menu.FIRST (1) is the Save item, and it is tapped only once enabled.
        form.findViewById<Toolbar>(R.id.toolbar_real).menu.let { menu ->
            waitFor("save enabled") { menu.findItem(Menu.FIRST)?.isEnabled == true }
            menu.performIdentifierAction(Menu.FIRST, 0)
        }
    }

    /**
     * Searches all fragments, not just the primary one, so the list is found behind a form or item
     * screen; single() requires exactly one list.
     */
    private fun vaultList(main: MainActivity): ViewAllItemsScreen {
        waitFor("the vault list") { main.supportFragmentManager.fragments.any { it is ViewAllItemsScreen } }
        return main.supportFragmentManager.fragments.filterIsInstance<ViewAllItemsScreen>().single()
    }

    /** What a tap on the row of [title] (or on its "more" button) does. */
    private fun tapRow(main: MainActivity, title: String, more: Boolean = false) {
        // The title must match exactly one item, or single() throws.
        val item = items(main).single { it.title == title }
        // Sends the action straight to the presenter, skipping the row's views; more=true asks for
        // the action sheet instead of opening the item.
        vaultList(main).presenter.onItemListAction(if (more) ItemListAction.OnMoreClick(item) else ItemListAction.OnItemClick(item))
    }

    /**
     * Uses a fixed number and the expiry "12/30", and waits until the card's title shows in the
     * list state.
     */
    private fun addCard(main: MainActivity, title: String, notes: String) {
        main.findViewById<View>(ViewIds.floatingAddButton).performClick()
        sheetView<View>(main, "CHOOSE_ADD_ITEM_ACTION_SHEET", R.id.add_card).performClick()
        fillCard(main, "4111111111111111", "12/30", title, notes)
        waitFor("the saved card") { items(main).any { it.title == title } }
    }

    /**
     * Adds "Visa" with a note, checks the stored fields, renames it through the action sheet's
     * edit entry, then checks its identifier and note.
     */
    @Test
    fun addCardWithANoteThenEditItFromTheActionSheet() {
        val main = openVault("card@example.com")
        addCard(main, "Visa", "PIN at home")
        val card = items(main).single()
        assertEquals(ItemType.CARD, card.type)
        // The card number is stored in password and the name on card in username.
        assertEquals(listOf("4111111111111111", "Ada Lovelace", "PIN at home"), listOf(card.password, card.username, card.notes))
        // "12/30" is stored as month 12 and year 2030.
        assertEquals(12 to 2030, card.expirationMonth to card.expirationYear)

        tapRow(main, "Visa", more = true)
        sheetView<View>(main, "INVENTORY_ACTION_SHEET", R.id.edit_item).performClick()
        // Waits until the form shows the old title, so the edit starts from the loaded item and
        // not from an empty form.
        waitFor("the card in edit mode") {
            (main.screen as? AddEditCardScreen)?.view?.findViewById<EditText>(R.id.item_card_name)?.text?.toString() == "Visa"
        }
        val form = main.screen!!.requireView()
        form.findViewById<EditText>(R.id.item_card_name).setText("Travel Visa")
        waitFor("the new title stored") { withState((main.screen as AddEditCardScreen).presenter) { it.persistentState.cardTitle == "Travel Visa" } }
        form.findViewById<Toolbar>(R.id.toolbar_real).menu.let { menu ->
            waitFor("save enabled") { menu.findItem(Menu.FIRST)?.isEnabled == true }
            menu.performIdentifierAction(Menu.FIRST, 0)
        }
        waitFor("the edited card") { items(main).map { it.title } == listOf("Travel Visa") }
        // Keeping the same identifier shows the edit replaced the item rather than adding a second
        // one.
        assertEquals(card.identifier, items(main).single().identifier)
        // The note must survive an edit that changed only the title.
        assertEquals("PIN at home", items(main).single().notes)
    }

    @Test
    fun viewItemMasksAndCopiesTheNumberAndTheClipboardIsClearedLater() {
        // With the sharing gate off the screen hides its share card, and the share entry with it.
        StandInServer.shared().assignments["passwords_android_sharing"] = "OFF"
        val main = openVault("view@example.com")
        // WorkManager's test driver meets a work's delay when asked.
        val realWorkManager = WorkManagerImpl.getInstance(main)
        WorkManagerTestInitHelper.initializeTestWorkManager(main)
        addCard(main, "Amex", "")
        // Formats the creation time in the same "MMM d, yyyy" pattern and default locale that the
        // label must use.
        val added = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(items(main).single().createdAtSeconds!!)
        tapRow(main, "Amex")
        waitFor("the item screen") { (main.screen as? ViewItemScreen)?.view != null }
        val screen = main.screen!!.requireView()
        val number = screen.findViewById<TextView>(ViewIds.passwordText)
        // The screen shows the number masked down to its last digits; the copy takes the whole number.
        waitFor("the masked number") { number.text.endsWith("1111") }
        // Eight leading digits must not appear, so masking hides the front of the number.
        assertFalse(number.text.contains("41111111"))
        // The added date fills the label's placeholder, in the item timestamp's pattern.
        assertEquals("Added $added", screen.findViewById<TextView>(ViewIds.addedText).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.sharing_details_card).visibility)
        assertFalse(screen.findViewById<View>(ViewIds.create_new_share).isShown)

        // Each copy button shows its image, with a size to tap.
        for (copy in listOf(ViewIds.copyUsernameImage, ViewIds.copyPasswordImage, ViewIds.copy_card_name_image, ViewIds.copy_expiration_date)) {
            // Each copy image must be shown, have a nonzero width and height, and hold a drawable.
            screen.findViewById<ImageView>(copy).let { assertTrue(it.isShown && it.width > 0 && it.height > 0 && it.drawable != null) }
        }
        screen.findViewById<View>(ViewIds.copyPasswordImage).performClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        // The copy puts the whole unmasked number on the clipboard.
        waitFor("the copied number") { clipboard.primaryClip?.getItemAt(0)?.text == "4111111111111111" }
        // Each copy schedules the clear 30 s later through WorkManager.
        val clear = WorkManager.getInstance(main).getWorkInfosForUniqueWork("clear_clipboard").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, clear.state)
        assertTrue(clear.tags.contains(ClearClipboardWorker::class.java.name))
        // Once its 30 s delay is met the worker empties the clipboard.
        assertEquals(30_000L, clear.initialDelayMillis)
        // Marks the delay as met, so the worker runs without the test waiting 30 s.
        WorkManagerTestInitHelper.getTestDriver(main)!!.setInitialDelayMet(clear.id)
        // A cleared clipboard here means a clip whose first item has empty text, not a missing
        // clip.
        waitFor("the cleared clipboard") { clipboard.primaryClip?.getItemAt(0)?.text == "" }
        // Puts the saved WorkManager back as the delegate for later tests.
        WorkManagerImpl.setDelegate(realWorkManager)
    }

    /**
     * Deletes a card through the action sheet's delete entry and the confirm dialog's positive
     * button.
     */
    @Test
    fun actionSheetDeleteRemovesTheItem() {
        val main = openVault("delete@example.com")
        addCard(main, "Old card", "")
        tapRow(main, "Old card", more = true)
        sheetView<View>(main, "INVENTORY_ACTION_SHEET", R.id.delete_item).performClick()
        // Lets the confirm dialog show before ShadowDialog reads the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The removal reaches the presenter asynchronously, so the test waits for an empty item
        // list.
        waitFor("the deleted card") { items(main).isEmpty() }
    }
}
