/*
 * Tests the sharing screens end to end: the app acts as one account's device, and the other
 * account's devices are driven through a ShareWithAnotherAccountTest instance. Both sides talk to
 * the shared StandInServer. Each test signs an account in on the app, walks the setup steps, then
 * shares, accepts, grants or revokes, and checks the server's shared folders and the peer devices'
 * titles. Helpers find views by their visible text, wait while advancing the main looper's clock,
 * and check that the device's own files are stable before moving between screens. The After hook
 * always closes the peer's databases, and signs out only if a test signed in.
 */
package sharing

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.valt.valtandroid.inventory.presentation.sharing.initiate.CreateShareSheet
import io.valt.valtandroid.inventory.presentation.sharing.pending.PendingShareInfoSheet
import io.valt.valtandroid.inventory.presentation.sharing.shareMember.ShareMemberSheet
import io.valt.valtandroid.inventory.presentation.sharing.shareMember.ViewShareMemberScreen
import io.valt.valtandroid.inventory.presentation.sharing.viewAll.ViewAllSharesScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import io.valt.valtandroid.settings.SettingsScreen
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import valsavik.folder.InventoryItem
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import java.util.UUID

/**
 * The sharing screens from the program's start: the app is one account's device, signed in through the
 * stand-in server; the other account's devices are played through the data layer as ShareWithAnotherAccountTest
 * plays them (its server is the one installed, so both sides talk to it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h3000dp") // the placeholder layouts stack every view; the lists need the room
class ShareScreensTest {
    /**
     * The peer test object supplies Vault and Device, which play the other side of a share through
     * the data layer.
     */
    private val peer = ShareWithAnotherAccountTest()
    /**
     * A getter, so each use reads the current shared server and not one captured when the object
     * was built.
     */
    private val server get() = StandInServer.shared()
    /**
     * Two accounts, each with an email and a display name; the name is what the share rows show.
     */
    private val ada = peer.Vault("ada@example.com", "Ada")
    private val bob = peer.Vault("bob@example.com", "Bob")
    private var signedIn: ActivityController<MainActivity>? = null

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // The failure message lists the current screen and its visible texts, to show where
            // the flow stopped.
            assertTrue("timed out waiting for $what on ${screen()} ${screen()?.view?.let { v -> texts(v).map { it.text } }}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // idleFor moves the looper's clock 20 ms forward as well, so delayed posts, such as
            // debounced list updates, also run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    private fun screen() = signedIn!!.get().supportFragmentManager.primaryNavigationFragment

    private inline fun <reified T : DialogFragment> sheet(): T? =
        signedIn!!.get().supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null }

    /** Signs in on the app, walks the setup steps as their buttons do, and waits for the vault list. */
    private fun signInAndEnroll(vault: ShareWithAnotherAccountTest.Vault) {
        // The server must issue this account's token before the app signs in as it.
        server.issueToken(vault.email, vault.name)
        System.setProperty("standin.account.email", vault.email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        signedIn = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        signedIn!!.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        signedIn!!.pause().resume()
        // Tracks step classes, not instances; a step reached again after being marked is not
        // counted as new, and the wait then holds until a new step or the vault list appears.
        val seen = mutableSetOf<Class<*>>()
        while (true) {
            waitFor("a setup step or the vault list") {
                screen().let { it is ViewAllItemsScreen || it is SetupScreen<*> && it.javaClass !in seen }
            }
            // The loop ends as soon as the primary screen is not a setup step, which the wait
            // above means is the vault list.
            val step = screen() as? SetupScreen<*> ?: break
            seen.add(step.javaClass)
            step.behavior.markAsSeen()
        }
    }

    private fun texts(view: View): List<TextView> = when {
        // Pruning on each view's own visibility also drops every child of a hidden group, so the
        // list holds only text that can be seen.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(root: View, text: String) = texts(root).any { it.text.toString() == text }

    /** Taps the row that shows the text, as a finger on it does. */
    private fun tap(root: View, text: String) {
        // first throws if no visible text matches, so a missing row fails here.
        var view: View? = texts(root).first { it.text.toString() == text }
        // Climbs to the nearest ancestor with a click listener, since list rows usually handle
        // clicks on the row and not on their label.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The site is built from the title, so each test login gets its own address.
     */
    private fun login(title: String) = InventoryItem(UUID.randomUUID(), title, "hunter2", username = "ada", site = "https://$title.example.com")

    /** Saves a login on the app's device, as the edit screen's save does. */
    private fun saveOnApp(item: InventoryItem) {
        // Saves through the use case the edit screen uses; the empty callback is fine because the
        // wait below watches the list itself.
        runBlocking { inventoryDependencies().updateInventoryItemUseCase()(item) {} }
        waitFor("the saved row") { shows(screen()!!.requireView(), item.title) }
    }

    private fun openItem(title: String) {
        tap(screen()!!.requireView(), title)
        waitFor("the item's screen") { screen() is ViewItemScreen }
    }

    /** The generic error dialogs shown so far. */
    private fun errorDialogs() = ShadowDialog.getShownDialogs().count { it is AlertDialog }

    /** From view item: the share sheet, the recipient typed, and send; with [unknown], first a send to that address, which fails. */
    private fun shareFromViewItem(title: String, email: String, unknown: String? = null) {
        openItem(title)
        // Waits for the item's title and for the share entry to be shown, since the screen fills
        // in after navigation.
        waitFor("the item shown") { shows(screen()!!.requireView(), title) && screen()!!.requireView().findViewById<View>(ViewIds.create_new_share)?.isShown == true }
        // The share entry and the send button show their word and image, with a size to tap.
        val entry = screen()!!.requireView().findViewById<View>(ViewIds.create_new_share)
        // A height above zero shows the entry was laid out with room to tap, and the check also
        // requires the share word to be visible on it.
        assertTrue(entry.height > 0 && shows(entry, entry.context.getString(StringIds2.share)))
        entry.performClick()
        // The send button gets its listener only after the sheet binds, so the wait is on the
        // listener and not just on the sheet.
        waitFor("the share sheet") { sheet<CreateShareSheet>()?.requireView()?.findViewById<View>(ViewIds.send_share_invite)?.hasOnClickListeners() == true }
        val sheet = sheet<CreateShareSheet>()!!.requireView()
        sheet.findViewById<ImageView>(ViewIds.send_share_invite).let { assertTrue(it.isShown && it.width > 0 && it.height > 0 && it.drawable != null) }
        if (unknown != null) {
            sheet.findViewById<EditText>(ViewIds.share_recipient_entry).setText(unknown)
            sheet.findViewById<View>(ViewIds.send_share_invite).performClick()
            // A send to an unknown address raises the generic error dialog, and the sheet stays
            // open for the next address.
            waitFor("the error dialog") { errorDialogs() == 1 }
        }
        sheet.findViewById<EditText>(ViewIds.share_recipient_entry).setText(email)
        // The keyboard's Done key, which comes with no key event, sends nothing.
        sheet.findViewById<EditText>(ViewIds.share_recipient_entry).onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The sheet is still shown after Done, so the send below is the only one made.
        assertTrue(sheet.isShown)
        sheet.findViewById<View>(ViewIds.send_share_invite).performClick()
        // A successful send closes the sheet.
        waitFor("the sent share") { sheet<CreateShareSheet>() == null }
    }

    /** Waits until the device's own files read whole for a while: a sync rewriting them makes the scope checks fail. */
    private fun settle() {
        var quiet = 0
        // The device verification use case has to pass 50 polls in a row, roughly a second at 20
        // ms apiece; any failure resets the count to zero.
        waitFor("the files to settle") { if (runBlocking { app.di.rootProvider.getVerifyEnrolledDeviceUseCase()() }) quiet++ else quiet = 0; quiet >= 50 }
    }

    @After
    fun signOut() {
        // Runs before the signed-in check, so peer databases are closed even when a test never
        // signs in.
        peer.closeDatabases()
        signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    @Test
    fun aLoginSharedFromViewItemReachesTheRecipient() = runBlocking {
        // The recipient has an enrolled phone before the share, so the share reaches a device that
        // already exists.
        val bobPhone = peer.Device(bob, "phone").apply { createVault() }
        signInAndEnroll(ada)
        saveOnApp(login("Mail"))
        shareFromViewItem("Mail", bob.email, unknown = "nobody@example.com")
        // The toast after the send names the recipient's address.
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(bob.email))
        assertEquals("the failed share's error dialog only", 1, errorDialogs())
        // The shared folder's last member key is the recipient, added after the owner.
        assertEquals(bob.accountId, server.sharedFolders.values.single().members.keys.last())
        // The recipient's phone sees the login only after it syncs.
        bobPhone.sync()
        assertEquals(listOf("Mail"), bobPhone.titles())
    }

    /** The recipient's device enrolled after the share: pending until the owner's device grants its key at sync. */
    @Test
    fun aPendingShareOpensWhenTheOwnerGrantsTheKeyAndLeavesWhenRevoked() = runBlocking {
        val adaPhone = peer.Device(ada, "phone").apply { createVault() }
        val mail = login("Mail")
        adaPhone.save(mail)
        server.issueToken(bob.email, bob.name)
        // The share is made through the owner's phone before the recipient's app device exists,
        // which leaves that device pending.
        assertTrue(adaPhone.createShare(bob.email, listOf(mail.identifier)) is valsavik.network2.Result.Success)
        signInAndEnroll(bob)
        // The pending row's title is the pending_share_title string formatted with the owner's
        // display name.
        val pendingTitle = signedIn!!.get().getString(valsavik.resources.StringIds2.pending_share_title, "Ada")
        waitFor("the pending row") { shows(screen()!!.requireView(), pendingTitle) }
        screen()!!.requireView().findViewById<View>(ViewIds.moreButton).performClick()
        waitFor("the pending-share sheet") { sheet<PendingShareInfoSheet>() != null }
        // Closing the info sheet leaves the share pending; nothing else changes until the owner
        // syncs.
        sheet<PendingShareInfoSheet>()!!.requireView().findViewById<View>(ViewIds.dismiss_button).performClick()

        // The owner's sync grants the key to the new device, which turns the pending row into the
        // shared login.
        adaPhone.sync()
        waitFor("the shared login") { shows(screen()!!.requireView(), "Mail") && !shows(screen()!!.requireView(), pendingTitle) }
        openItem("Mail")
        // The opened item shows the username the owner saved.
        assertTrue(shows(screen()!!.requireView(), "ada"))
        signedIn!!.get().onBackPressedDispatcher.onBackPressed()
        waitFor("the vault list") { screen() is ViewAllItemsScreen }

        // Revoking through the owner's phone removes the login from the app's list with no action
        // on the app.
        assertTrue(adaPhone.removeShareMember.revokeAccess(bob.accountId) is valsavik.network2.Result.Success)
        waitFor("the revoked login to leave") { !shows(screen()!!.requireView(), "Mail") }
    }

    /** The owner's device seals the key for a device of the recipient that asked for it, at its next sync. */
    @Test
    fun theOwnersDeviceGrantsARequestedKeyAtSync() = runBlocking {
        peer.Device(bob, "phone").apply { createVault() }
        signInAndEnroll(ada)
        saveOnApp(login("Mail"))
        shareFromViewItem("Mail", bob.email)
        // The tablet joins after the share was made, so it starts without the folder's key.
        val bobTablet = peer.Device(bob, "tablet").apply { joinVault() }
        bobTablet.sync()
        // Right after joining, the tablet has one pending share.
        assertEquals(1, bobTablet.pending().size)
        // The owner's app device grants the key on its own sync, so the tablet is re-synced until
        // the login appears.
        waitFor("the granted key") { runBlocking { bobTablet.sync(); bobTablet.titles() == listOf("Mail") } }
        // Once the key is granted, nothing is left pending.
        assertEquals(emptyList<String>(), bobTablet.pending())
    }

    /** All shares (from settings) list the recipient; their screen lists the item; the member sheet revokes them. */
    @Test
    fun theOwnerSeesTheMemberAndRevokesThem() = runBlocking {
        val bobPhone = peer.Device(bob, "phone").apply { createVault() }
        signInAndEnroll(ada)
        saveOnApp(login("Mail"))
        shareFromViewItem("Mail", bob.email)
        bobPhone.sync()
        assertEquals(listOf("Mail"), bobPhone.titles())
        signedIn!!.get().onBackPressedDispatcher.onBackPressed()
        waitFor("the vault list") { screen() is ViewAllItemsScreen }
        // Lets the app device's files stop changing after the share before navigating; the comment
        // above settle explains what fails otherwise.
        settle()
        screen()!!.requireView().findViewById<View>(ViewIds.settingsButton).performClick()
        waitFor("the settings") { screen() is SettingsScreen }
        screen()!!.requireView().findViewById<View>(ViewIds.sharing_row).performClick()
        // The all-shares list shows the other party by display name, and the tap below finds the
        // row by that text.
        waitFor("the member in all shares") { screen() is ViewAllSharesScreen && shows(screen()!!.requireView(), "Bob") }
        tap(screen()!!.requireView(), "Bob")
        waitFor("the member's items") { screen() is ViewShareMemberScreen && shows(screen()!!.requireView(), "Mail") }
        screen()!!.requireView().findViewById<View>(ViewIds.more_button).performClick()
        waitFor("the member sheet") { sheet<ShareMemberSheet>() != null }
        sheet<ShareMemberSheet>()!!.requireView().findViewById<View>(ViewIds.revoke_access).performClick()
        // Revoking leaves the owner as the only member of the single shared folder.
        waitFor("the revoked member") { server.sharedFolders.values.single().members.keys == setOf(ada.accountId) }
        bobPhone.sync()
        // After syncing, the revoked phone holds no titles.
        assertEquals(emptyList<String>(), bobPhone.titles())
    }

    /** The recipient opens the owner from all shares and leaves all their shares from the member sheet. */
    @Test
    fun theRecipientLeavesAllSharesFromTheMemberSheet() = runBlocking {
        val adaPhone = peer.Device(ada, "phone").apply { createVault() }
        val mail = login("Mail")
        adaPhone.save(mail)
        signInAndEnroll(bob)
        // Here the share is made after the app device has enrolled, so it arrives without a
        // pending step.
        assertTrue(adaPhone.createShare(bob.email, listOf(mail.identifier)) is valsavik.network2.Result.Success)
        waitFor("the shared login") { shows(screen()!!.requireView(), "Mail") }
        settle()
        screen()!!.requireView().findViewById<View>(ViewIds.settingsButton).performClick()
        waitFor("the settings") { screen() is SettingsScreen }
        screen()!!.requireView().findViewById<View>(ViewIds.sharing_row).performClick()
        waitFor("the owner in all shares") { screen() is ViewAllSharesScreen && shows(screen()!!.requireView(), "Ada") }
        tap(screen()!!.requireView(), "Ada")
        waitFor("the owner's items") { screen() is ViewShareMemberScreen && shows(screen()!!.requireView(), "Mail") }
        screen()!!.requireView().findViewById<View>(ViewIds.more_button).performClick()
        waitFor("the member sheet") { sheet<ShareMemberSheet>() != null }
        sheet<ShareMemberSheet>()!!.requireView().findViewById<View>(ViewIds.leave_share).performClick()
        // Leaving removes only the recipient; the folder stays on the server with its owner.
        waitFor("the left share") { server.sharedFolders.values.single().members.keys == setOf(ada.accountId) }
        settle()
        // n starts at -1 so that a callback which has not run yet can't pass for an empty
        // inventory; the fetch is repeated until it reports zero items.
        waitFor("the login to leave the vault") { runBlocking { var n = -1; inventoryDependencies().dataSource().fetchInventory { n = it.size }; n == 0 } }
    }
}
