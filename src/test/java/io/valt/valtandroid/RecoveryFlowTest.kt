/*
 * Drives the app under Robolectric against StandInServer through a second device's recovery. Each
 * test first enrolls a device: it signs in and walks the setup steps up to the recovery-words
 * step. Most tests then clear the app's preferences and the server's device list, so the same
 * account signs in as an unknown device and lands on RecoveryIntroScreen. From there a test feeds
 * push messages to NotificationsService, types recovery words, resets the account, or approves a
 * request from the enrolled side. It then checks the screen shown or what the server recorded.
 * Every screen check reads the activity held in signedIn, so signIn must run before any wait.
 */
package io.valt.valtandroid

import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.authentication.resetAccount.ResetAccountSuccessScreen
import io.valt.valtandroid.recovery.EditRecoveryWordScreen
import io.valt.valtandroid.recovery.EnrollDeviceDeniedScreen
import io.valt.valtandroid.scoping.authenticated.authenticatedDependencies
import io.valt.valtandroid.recovery.IncorrectRecoveryWordsScreen
import io.valt.valtandroid.recovery.RecoveryIntroScreen
import io.valt.valtandroid.scoping.authenticated.eligible.recovery.recoveryDependencies
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.settings.setup.view.ShowRecoveryWordsScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import android.app.NotificationManager
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import kotlinx.coroutines.runBlocking
import valsavik.folder.InventoryItem
import android.util.Base64
import io.valt.valtandroid.recovery.authorize.EnrollDeviceNotificationActionService
import com.goterl.lazysodium.SodiumJava
import com.goterl.lazysodium.utils.LibraryLoader
import app.crypto2.SodiumCryptoService
import app.crypto2.SodiumWrapper
import com.dropbox.core.DbxHost
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxClientV2
import com.google.firebase.messaging.RemoteMessage
import io.valt.valtandroid.encryption.EncryptedBundle
import io.valt.valtandroid.encryption.PublicKey
import io.valt.valtandroid.notifications.NotificationsService
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.requiresDeviceEnrolled
import java.io.File
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import valsavik.keyset.RealMnemonicCodec
import valsavik.sharing.AccessPolicy.AccessKind
import valsavik.sharing.EnrollDeviceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import valsavik.resources.ViewIds

/**
 * A second device of an account whose first device is enrolled goes to recovery and restores
 * with the first device's recovery words.
 */
@RunWith(RobolectricTestRunner::class)
class RecoveryFlowTest {
    private var signedIn: ActivityController<MainActivity>? = null

    /**
     * Polls the condition every 20 ms and fails once 60 seconds pass. A condition that is already
     * true returns at once, without idling the looper.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // Between polls, the main looper runs whatever background work has posted to it, so
            // screen changes land while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The fragment the navigation host marks primary, which is the screen on show. It is null
     * before any screen is added, and the `!!` throws if no sign-in has set signedIn.
     */
    private fun screen() = signedIn!!.get().supportFragmentManager.primaryNavigationFragment

    private fun signIn(email: String) {
        // The account email goes in a system property before the sign-in tap.
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Robolectric does not start activities itself, so MainActivity is built from the intent
        // LaunchActivity recorded.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Set before the tap, so the waits below and the @After sign-out can reach this activity
        // even if sign-in stalls.
        signedIn = main
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A pause and resume stand in for coming back from the sign-in page, which is when the
        // onboarding screen looks for the token.
        main.pause().resume()
        // Any screen past onboarding counts, because the signed-in scope may move on quickly.
        waitFor("the signed-in scope") { screen().let { it != null && it !is OnboardingEntryScreen } }
    }

    /** The first device's words, read off its recovery-words step. */
    private fun enrollFirstDevice(email: String): List<String> {
        // Signs in with no local keys, so the server's first device for this account becomes this
        // one.
        signIn(email)
        // Step classes already marked seen. Without it, the wait below could return the step just
        // marked before navigation leaves it.
        val shown = mutableListOf<Class<*>>()
        while (true) {
            waitFor("a setup step") { screen().let { it is SetupScreen<*> && it.javaClass !in shown } }
            val step = screen() as SetupScreen<*>
            // Stops on the recovery-words step without marking it seen. The words come from its
            // behavior, not from the views.
            if (step is ShowRecoveryWordsScreen) return step.behavior.getRecoveryWords().toList()
            shown.add(step.javaClass)
            // Marking a step seen advances the flow, as its own button or Skip would.
            step.behavior.markAsSeen()
        }
    }

    /** Signs out and forgets everything this device stored; the server no longer knows it. */
    private fun becomeSecondDevice(email: String) {
        // Reuses the @After method, which waits for onboarding before the local data is cleared.
        signOut()
        val context = signedIn!!.get()
        // Every preferences file in the data directory is cleared through getSharedPreferences and
        // committed synchronously. Any SharedPreferences object already in memory therefore sees
        // it empty. A missing directory makes list() null, and nothing is cleared.
        File(context.applicationInfo.dataDir, "shared_prefs").list()?.forEach {
            context.getSharedPreferences(it.removeSuffix(".xml"), Context.MODE_PRIVATE).edit().clear().commit()
        }
        // single() below requires that the account has exactly one device.
        val devices = StandInServer.shared().account(email)!!.devices
        // Under the account's lock, the one known device is re-keyed as "first-device", so push
        // payloads in these tests can name it as their source.
        synchronized(StandInServer.shared().account(email)!!) {
            val first = devices.values.single()
            devices.clear()
            devices["first-device"] = first
        }
        // Signing in again with neither local keys nor a device entry for this install sends the
        // app to recovery.
        signIn(email)
    }

    @Before
    fun installServer() {
        // Runs before each test, so the shared server is installed before any activity starts.
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        // Returns when no sign-in happened or a test cleared signedIn.
        signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        // Ending on onboarding lets the next test's signIn start from a known screen.
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    @Test
    fun secondDeviceGoesToRecovery() {
        enrollFirstDevice("second@example.com")
        becomeSecondDevice("second@example.com")
        waitFor("the request-sent screen") { screen() is RecoveryIntroScreen }
    }

    @Test
    fun aDeniedRequestShowsTheDeniedScreen() {
        enrollFirstDevice("denied@example.com")
        becomeSecondDevice("denied@example.com")
        waitFor("the request-sent screen") { screen() is RecoveryIntroScreen }
        // The service is built under Robolectric, and its local data source is set from the root
        // provider before any message is delivered.
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.dataSourceLocal = app.di.rootProvider.getNotificationsDataSource()
        // A payload with message_type 1 from "first-device" is what leads to the denied screen, as
        // the wait below checks.
        service.onMessageReceived(RemoteMessage.Builder("standin@fcm").addData("passwords_payload",
            """{"source_device_id":"first-device","target_device_id":null,"message_type":1,"source_device_name":"Tablet"}""").build())
        waitFor("the denied screen") { screen() is EnrollDeviceDeniedScreen }
    }

    @Test
    fun resetFromRecoveryWipesTheAccountAndShowsResetSuccess() {
        enrollFirstDevice("reset@example.com")
        becomeSecondDevice("reset@example.com")
        waitFor("the request-sent screen") { screen() is RecoveryIntroScreen }
        // The reset is made with the token the authenticated scope holds for this session.
        app.di.rootProvider.coordinator().resetAccount(authenticatedDependencies().dataSource().authToken)
        waitFor("the reset-success screen") { screen() is ResetAccountSuccessScreen }
        // After the reset the server keeps no devices for the account.
        assertTrue(StandInServer.shared().account("reset@example.com")!!.devices.isEmpty())
        signedIn = null
    }

    @Test
    fun recoveryWordsWithOneMendedRestoreTheAccount() {
        val email = "words@example.com"
        val words = enrollFirstDevice(email)
        // The recovery phrase has twelve words, and the indexes and row counts below depend on it.
        assertEquals(12, words.size)
        becomeSecondDevice(email)
        waitFor("the request-sent screen") { screen() is RecoveryIntroScreen }

        val enter = recoveryDependencies().enterRecoveryWordsBehavior()
        // Chooses a word that surely differs from the fifth word. If words[4] is "abandon", wrong
        // becomes "ability"; otherwise it is "abandon".
        val wrong = if (words[4] == "abandon") "ability" else "abandon"
        // Words go in one at a time in order, and the looper idles before each so the previous
        // entry's UI work has run. Only index 4 gets the wrong word.
        words.forEachIndexed { i, word -> shadowOf(Looper.getMainLooper()).idle(); enter(if (i == 4) wrong else word) }
        waitFor("the incorrect-words screen") { screen() is IncorrectRecoveryWordsScreen }
        // The data source keeps the word as typed, not the correct one.
        assertEquals(wrong, recoveryDependencies().dataSource().enteredWords[4])

        // The twelve words show as six rows, and a tap on the mistyped word opens it for editing.
        val rows = screen()!!.requireView().findViewById<RecyclerView>(ViewIds.recyclerView)!!
        // Twelve words in six rows means two words per row, and every row is laid out as a child.
        assertEquals(6, rows.childCount)
        // Word 4 is expected in the left text of row 4, so the left column holds words 0 to 5 and
        // the right column words 6 to 11.
        val word = rows.getChildAt(4).findViewById<TextView>(ViewIds.wordTextViewLeft)!!
        assertEquals(wrong, word.text.toString())
        // Finds the word's centre in window coordinates. For a view at (40, 300) sized 200×50, the
        // tap lands at (140, 325).
        val at = IntArray(2).also { word.getLocationInWindow(it) }
        val x = at[0] + word.width / 2f
        val y = at[1] + word.height / 2f
        val window = signedIn!!.get().window.decorView
        // A down and up pair, 10 ms apart, goes through the window's normal touch path instead of
        // performClick on the view.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        waitFor("the edit-word screen") { screen() is EditRecoveryWordScreen }
        val edit = screen()!!.requireView()
        // Puts back the right word and saves it, so all twelve words now match.
        edit.findViewById<EditText>(ViewIds.wordEditText)!!.setText(words[4])
        edit.findViewById<Button>(ViewIds.save_button)!!.performClick()
        // With the right words the device restores, and the enrolled setup steps begin.
        waitFor("the enrolled setup steps") { screen() is SetupScreen<*> }
        // Exactly one key transfer was acknowledged on the server.
        assertEquals(1, StandInServer.shared().account(email)!!.keyTransfersAcked)
    }

    @Test
    fun theEnrolledDeviceApprovesARequestThroughAPushMessage() {
        val email = "approve@example.com"
        val words = enrollFirstDevice(email)
        // The mnemonic decodes to the user key bytes, which the requester must later get back
        // unchanged.
        val userKey = RealMnemonicCodec(signedIn!!.get()).mnemonicToBytes(words.toTypedArray())!!
        val server = StandInServer.shared()
        // The enrolled device is the account's only one, and its stored public key is base64
        // (decoded further down).
        val approverKey = server.account(email)!!.devices.values.single().publicKey

        // The requester signs in on its own and asks to be enrolled.
        val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
        // A fresh libsodium key pair, loaded from the bundled library, plays the requesting
        // device.
        val requester = crypto.generateKeyPair()
        val requesterId = UUID.randomUUID().toString()
        // This client uses the token Auth returns after startOAuth2Authentication, apart from the
        // app's own activity.
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        // The enroll request carries the requester's public key as base64 without line breaks, and
        // requesterId, which the push payload then names.
        DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), Auth.getOAuth2Token(), DbxHost.DEFAULT).passwords()
            .enrollDevice(EnrollDeviceRequest.builder(Base64.encodeToString(requester.publicKey.keyData, Base64.NO_WRAP),
                1L, "1.0", "android", "14", requesterId, "Phone").build())

        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.dataSourceLocal = app.di.rootProvider.getNotificationsDataSource()
        // A message_type 2 payload announces the request to the enrolled app, with the same key
        // and id.
        service.onMessageReceived(RemoteMessage.Builder("standin@fcm").addData("passwords_payload",
            """{"source_device_id":"$requesterId","target_device_id":null,"message_type":2,""" +
                """"device_public_key":"${Base64.encodeToString(requester.publicKey.keyData, Base64.NO_WRAP)}",""" +
                """"source_device_name":"Phone","enroll_action":"enroll_device"}""").build())

        // The `!!` fails if this device is not enrolled.
        val approve = requiresDeviceEnrolled()!!.authorizeEnrollmentBehavior()
        // The approval is suspending, so it runs on GlobalScope. That leaves the test thread free
        // to keep idling the main looper in waitFor while it runs.
        GlobalScope.launch { approve(AccessKind.GRANT) }
        // The server records a key state under the requester's id once the approval is sent.
        waitFor("the transmitted key") { server.account(email)!!.keyStatesTransmitted.containsKey(requesterId) }

        val granted = server.account(email)!!.keyStatesTransmitted.getValue(requesterId).grantValue.encryptedUserKeyBundle
        // The granted bundle opens with the requester's secret key and the approver's public key.
        // The result must equal the user key from the words, which shows the approver sealed that
        // key to the requester.
        val opened = crypto.decryptBox(requester.secretKey, Base64.decode(approverKey, Base64.NO_WRAP),
            EncryptedBundle(granted.base64EncryptedData, granted.base64Nonce))
        assertArrayEquals(userKey, opened)
    }

    /** Walks the remaining setup steps to the vault list. */
    private fun walkToTheVault() {
        // Step classes already marked seen, so a step just passed is not picked up again.
        val seen = mutableSetOf<Class<*>>()
        while (true) {
            // Returns on the vault list, or on a setup step not yet handled.
            waitFor("a setup step or the vault") { screen().let { it is ViewAllItemsScreen || it is SetupScreen<*> && it.javaClass !in seen } }
            // The vault list is no SetupScreen, so `as?` gives null and the walk ends.
            val step = screen() as? SetupScreen<*> ?: return
            seen.add(step.javaClass)
            step.behavior.markAsSeen()
        }
    }

    /**
     * The requester's side of an approval: the approving device's push message carries the user key sealed to it, and the
     * restored device reaches the vault with the items the first device stored.
     */
    @Test
    fun anApprovalThroughAPushMessageRestoresTheRequester() {
        val email = "approved@example.com"
        val words = enrollFirstDevice(email)
        val userKey = RealMnemonicCodec(signedIn!!.get()).mnemonicToBytes(words.toTypedArray())!!
        // Reaching the vault makes the inventory scope available for the item written next.
        walkToTheVault()
        // Stores one item from the first device, blocking until the suspending call returns; the
        // result callback is empty.
        runBlocking { requiresInventory()!!.updateInventoryItemUseCase()(InventoryItem(UUID.randomUUID(), "Mail", "hunter2", username = "ada", site = "https://mail.example.com")) {} }
        becomeSecondDevice(email)
        waitFor("the request-sent screen") { screen() is RecoveryIntroScreen }
        // The second device is the only entry not keyed "first-device". Its public key receives
        // the sealed user key.
        val requesterKey = StandInServer.shared().account(email)!!.devices.filterKeys { it != "first-device" }.values.single().publicKey

        val crypto = SodiumCryptoService(SodiumWrapper(SodiumJava(LibraryLoader.Mode.PREFER_BUNDLED)))
        // A fresh pair plays the approving device. The message names its public key as the source
        // key, so the requester opens the box with it.
        val approver = crypto.generateKeyPair()
        // Seals the real user key with the approver's secret key to the requester's public key.
        val sealed = crypto.encryptBox(approver.secretKey, PublicKey(Base64.decode(requesterKey, Base64.NO_WRAP)), userKey)
        // The same bundle fills both the user-key and the account-key fields of the payload.
        val bundle = """{"encrypted_data":"${sealed.base64EncryptedData}","nonce":"${sealed.base64Nonce}"}"""
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.dataSourceLocal = app.di.rootProvider.getNotificationsDataSource()
        // A message_type 0 payload from "first-device" carries the grant.
        service.onMessageReceived(RemoteMessage.Builder("standin@fcm").addData("passwords_payload",
            """{"source_device_id":"first-device","target_device_id":null,"message_type":0,""" +
                """"source_device_public_key":"${Base64.encodeToString(approver.publicKey.keyData, Base64.NO_WRAP)}",""" +
                """"encrypted_user_key_bundle":$bundle,"encrypted_account_key_bundle":$bundle}""").build())
        // After the grant the restored device starts its own enrolled setup steps.
        waitFor("the enrolled setup steps") { screen() is SetupScreen<*> }
        walkToTheVault()
        // The inventory is fetched again on each poll until the first device's "Mail" item shows
        // up on this device.
        waitFor("the first device's item") {
            var items = emptyList<InventoryItem>()
            runBlocking { requiresInventory()!!.dataSource().fetchInventory { items = it } }
            items.any { it.title == "Mail" }
        }
    }

    /** With the app in the background a request shows a notification whose approve action grants the key. */
    @Test
    fun theNotificationsApproveActionGrantsTheRequest() {
        val email = "notified@example.com"
        enrollFirstDevice(email)
        // A random id ties the enroll request to the push payload and to the server's record
        // checked below.
        val requesterId = UUID.randomUUID().toString()
        Auth.startOAuth2Authentication(null, "app-key", null, null, null, DbxHost.DEFAULT.web)
        // The same public-key string is sent in the enroll request and in the push payload.
        DbxClientV2(DbxRequestConfig.newBuilder("test/1.0").build(), Auth.getOAuth2Token(), DbxHost.DEFAULT).passwords()
            .enrollDevice(EnrollDeviceRequest.builder("cmVxdWVzdGVy", 1L, "1.0", "android", "14", requesterId, "Phone").build())
        // Pausing and stopping the activity puts the app in the background, so the request should
        // come as a notification.
        signedIn!!.pause().stop()

        // The application context owns the notification manager and records the services started.
        val context = signedIn!!.get().application
        val service = Robolectric.buildService(NotificationsService::class.java).create().get()
        service.dataSourceLocal = app.di.rootProvider.getNotificationsDataSource()
        service.onMessageReceived(RemoteMessage.Builder("standin@fcm").addData("passwords_payload",
            """{"source_device_id":"$requesterId","target_device_id":null,"message_type":2,"device_public_key":"cmVxdWVzdGVy",""" +
                """"source_device_name":"Phone","enroll_action":"enroll_device"}""").build())
        // Robolectric's shadow of the notification manager lists the posted notifications.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        // Sending the first action's intent only records the service start, so the service is
        // taken and run by hand below.
        notifications.allNotifications.single().actions[0].actionIntent.send()
        val action = shadowOf(context).nextStartedService
        // The first action is the approve action.
        assertEquals("APPROVE", action.action)
        // Creates the action service with that intent and calls onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(EnrollDeviceNotificationActionService::class.java, action).create().startCommand(0, 1)
        waitFor("the transmitted key") { StandInServer.shared().account(email)!!.keyStatesTransmitted.containsKey(requesterId) }
        // Approving also takes down the notification.
        assertTrue(notifications.allNotifications.isEmpty())
        // Brings the activity back to resumed before the @After sign-out waits for the onboarding
        // screen.
        signedIn!!.start().resume()
    }
}
