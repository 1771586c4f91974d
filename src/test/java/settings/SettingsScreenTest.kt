/*
 * Drives the whole app under Robolectric to reach settings: LaunchActivity starts MainActivity,
 * sign-in runs against the StandInServer, and each setup step is marked seen until the vault list
 * shows. Each test then works a settings row and checks what it starts, such as an intent, a
 * biometric prompt, a dialog, WorkManager work or another screen. The shared helpers poll with a
 * one-minute deadline, idling the main looper between checks. signedIn is set only once a test
 * signs in, and the After hook uses it to decide whether to sign the account out, so later tests
 * start from onboarding.
 */
package settings

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.autofill.AutofillManager
import com.google.mlkit.common.sdkinternal.MlKitContext
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import io.valt.valtandroid.debug.DebugScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.inventoryDependencies
import io.valt.valtandroid.settings.SettingsLimit
import io.valt.valtandroid.settings.SettingsPreference
import io.valt.valtandroid.settings.SettingsScreen
import io.valt.valtandroid.settings.setup.view.ConnectComputerScreen
import io.valt.valtandroid.settings.setup.view.EnableAutofillScreen
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.settings.setup.view.ShowRecoveryWordsScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import barcode.ShadowBarcodeScanning
import barcode.ShadowCameraProviderCompanion
import barcode.ShadowProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import standin.camera.StandInCamera
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds

/** Settings, opened from the vault list after sign-in and the setup steps, and what its rows start. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * Null until openSettings runs; JUnit makes a new instance per test, so a test that never
     * signs in skips the sign-out.
     */
    private var signedIn: ActivityController<MainActivity>? = null

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is one minute from the first check; the assertion fails only once a false
        // condition is seen after that point.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The sleep gives background threads time to finish, and idling the main looper then
            // runs the tasks they posted to it.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun main() = signedIn!!.get()

    /**
     * The primary navigation fragment is the screen now on top, or null before navigation has put
     * one there.
     */
    private fun screen(): Fragment? = main().supportFragmentManager.primaryNavigationFragment

    /** Signs in, marks each setup step seen as its own button does, and opens settings from the vault list. */
    private fun openSettings(email: String): SettingsScreen {
        // The StandInServer reads this property to choose which account the sign-in returns, so
        // each test gets its own account.
        System.setProperty("standin.account.email", email)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // MainActivity is built from the intent that LaunchActivity started, as the system would
        // deliver it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        signedIn = main
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the activity through onPause and onResume after sign-in, as a user returning to it
        // would.
        main.pause().resume()
        var marked: Fragment? = null
        waitFor("the vault list") {
            // Each setup screen is marked seen once; marked holds the last one handled, so
            // repeated polls on the same instance don't mark it again. The loop ends when the
            // vault list becomes the primary screen.
            screen().let { if (it is SetupScreen<*> && it !== marked) { marked = it; it.behavior.markAsSeen() }; it is ViewAllItemsScreen }
        }
        main.get().findViewById<View>(ViewIds.settingsButton)!!.performClick()
        waitFor("settings") { screen() is SettingsScreen }
        // Drops intents queued during sign-in, so that nextStarted later returns only what a
        // settings row starts.
        shadowOf(main.get()).clearNextStartedActivities()
        return screen() as SettingsScreen
    }

    /**
     * Looks the id up in the current screen's view only, so it fails with a null error if the row
     * is not on that screen.
     */
    private fun click(id: Int) = screen()!!.requireView().findViewById<View>(id)!!.performClick()

    private fun nextStarted(what: String): Intent {
        var intent: Intent? = null
        // nextStartedActivity pops the oldest queued intent; the also block keeps it, because the
        // next call would return a different one.
        waitFor(what) { shadowOf(main()).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Before
    fun installServer() {
        // Installed before each test, so every sign-in and account lookup below reaches the same
        // server.
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        signedIn ?: return
        // Signing out returns the app to onboarding, and the wait makes sure that finishes before
        // the next test begins.
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    @Test
    fun settingsShowsTheAccountAndItsLimits() {
        // quotaInfo is the account's stored quota, so the expected text follows whatever device
        // limit the server gave this account.
        val quota = openSettings("settings@example.com").inventoryDependencies().dataSource().quotaInfo
        assertEquals("settings@example.com", main().findViewById<TextView>(ViewIds.email)!!.text.toString())
        assertTrue(main().findViewById<View>(ViewIds.device_limit)!!.isVisible)
        // The limit text carries this device's count and the account's stored limit.
        assertEquals("1 of ${quota.maxDevices} devices", main().findViewById<SettingsLimit>(ViewIds.device_limit)!!.descriptionText.toString())
        // A row's isVisible checks only its own visibility flag, not whether its parents are
        // shown.
        assertTrue(main().findViewById<View>(ViewIds.sharing_row)!!.isVisible)
    }

    @Test
    fun autoLockTurnsOnAfterTheBiometricPrompt() {
        // The shadowed BiometricManager reports that authentication is possible; the toggle then
        // asks for the prompt.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        val settings = openSettings("autolock@example.com")
        val autoLock = settings.inventoryDependencies().autoLockDataSource()
        // A new account starts with auto-lock off, so the later change can only come from the
        // prompt.
        assertFalse(autoLock.autoLockEnabled)
        main().findViewById<View>(ViewIds.enableAutolockRow)!!.findViewById<View>(ViewIds.toggleSwitch)!!.performClick()
        waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The flag is polled, not read once, because the success callback's effect reaches the
        // data source asynchronously.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitFor("auto-lock on") { autoLock.autoLockEnabled }
    }

    @Test
    fun aBiometricErrorShowsTheFailureAlert() {
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(true)
        openSettings("lockout@example.com")
        main().findViewById<View>(ViewIds.enableAutolockRow)!!.findViewById<View>(ViewIds.toggleSwitch)!!.performClick()
        waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // The lockout error carries its own message, yet the alert is expected to show the app's
        // biometric_failure_description string instead.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts")
        waitFor("the failure alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(main().getString(StringIds2.biometric_failure_description),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun exportSharesACsvOfTheItemsWhichThePurgeDeletes() {
        // Robolectric runs no startup provider: WorkManager is set up and the process created as on a device.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        // WorkManager's test driver meets a work's delay when asked.
        val realWorkManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        // This swaps in a test WorkManager. The real instance was saved just above and is put back
        // at the end of the test, so later tests in the same process get it.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        // The process lifecycle is a LifecycleRegistry, so the test can send its events by hand
        // and stand in for the app starting and stopping.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val dependencies = openSettings("export@example.com").inventoryDependencies()
        var stored = false
        // The use case suspends and reports through its callback; it is launched apart from the
        // test thread, and the wait below polls the flag the callback sets.
        GlobalScope.launch {
            dependencies.updateInventoryItemUseCase()(
                InventoryItem(UUID.randomUUID(), "Mail", "p,w", "ada", "https://mail.example.com", type = ItemType.ACCOUNT)
            ) { stored = true }
        }
        waitFor("the stored item") { stored }
        // A sheet cancelled exports nothing; only the export sends its confirmation email.
        click(ViewIds.exportRow)
        waitFor("the export sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Cancelling first shows that a closed sheet sends nothing; the assertion on the email
        // count below depends on it.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.cancel_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        click(ViewIds.exportRow)
        waitFor("the export sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.export_button)!!.performClick()
        // The export ends by starting a chooser, which is the share sheet the user picks an app
        // from.
        val chooser = nextStarted("the share sheet")
        val emails = StandInServer.shared().account("export@example.com")!!.campaignEmailsSent
        waitFor("the confirmation email") { emails.isNotEmpty() }
        // Exactly one email, even though the sheet was opened twice.
        assertEquals(1, emails.size)
        // The chooser wraps the real send intent in EXTRA_INTENT, and the file travels in that
        // intent's EXTRA_STREAM.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/csv", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The URI comes from the app's FileProvider, so the receiving app reads the file through
        // it and never gets a raw path.
        assertEquals("io.valt.valtandroid.fileprovider", uri.authority)
        val file = File(main().cacheDir, "exports/exported_dropbox_accounts.csv")
        // The row's columns run title, site, username, password; the comma in "p,w" forces quotes
        // around the password.
        assertTrue(file.readText().contains("Mail,https://mail.example.com,ada,\"p,w\""))
        // The purge is scheduled as the app process starts, and again as it stops.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Both lifecycle events schedule the same unique work, so the wait passes once any entry
        // under that name is enqueued.
        waitFor("the purge scheduled") {
            WorkManager.getInstance(main()).getWorkInfosForUniqueWork("purge_export_file").get().any { it.state == WorkInfo.State.ENQUEUED }
        }
        // Once its minute's delay is met the purge worker deletes the file.
        val purge = WorkManager.getInstance(main()).getWorkInfosForUniqueWork("purge_export_file").get().single()
        // The test driver treats the delay as met, so the worker runs now instead of after a
        // minute.
        WorkManagerTestInitHelper.getTestDriver(main())!!.setInitialDelayMet(purge.id)
        waitFor("the purged file") { !file.exists() }
        // Restores the WorkManager saved earlier, so later tests get the real scheduler.
        WorkManagerImpl.setDelegate(realWorkManager)
        // Ends the hand-driven process lifecycle so its observers stop.
        process.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @Test
    fun ccpaAndTermsRowsOpenTheirWebPages() {
        openSettings("ccpa@example.com")
        click(ViewIds.ccpaPreferenceRow)
        val page = nextStarted("the CCPA page")
        assertEquals(Intent.ACTION_VIEW, page.action)
        val token = StandInServer.shared().account("ccpa@example.com")!!.ccpaEmailToken
        // The CCPA link must carry the account's token from the server; the URL is the failure
        // message, so a mismatch shows what was opened.
        assertTrue(page.dataString!!, page.data!!.getQueryParameter("ccpa_token") == token)
        // A legal row opens its string's address as a web page.
        click(ViewIds.termsOfServiceRow)
        val terms = nextStarted("the terms page")
        assertEquals(Intent.ACTION_VIEW, terms.action)
        // The first argument is only the failure message; the check itself is that the scheme is
        // https.
        assertEquals(terms.dataString, "https", terms.data!!.scheme)
        assertTrue(terms.dataString!!, terms.data!!.host!!.endsWith("service.example"))
    }

    @Test
    fun setupStepsOpenAgainFromSettings() {
        // With autofill reported as supported, the autofill row leads to its setup step.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AutofillManager::class.java)).setAutofillSupported(true)
        openSettings("again@example.com")
        click(ViewIds.recoveryWordsRow)
        waitFor("the recovery words") { screen() is ShowRecoveryWordsScreen }
        // The recovery step, reopened from settings, still offers the account's twelve words.
        assertEquals(12, (screen() as ShowRecoveryWordsScreen).behavior.getRecoveryWords().size)
        // Outside onboarding the step shows no Skip, and Back leaves it.
        assertFalse(screen()!!.requireView().findViewById<View>(ViewIds.toolbar_real)!!.isShown)
        // Back from a reopened step returns to settings, not to the vault list or onboarding.
        main().onBackPressedDispatcher.onBackPressed()
        waitFor("settings") { screen() is SettingsScreen }
        click(ViewIds.connectAComputerRow)
        waitFor("connect a computer") { screen() is ConnectComputerScreen }
        main().onBackPressedDispatcher.onBackPressed()
        waitFor("settings") { screen() is SettingsScreen }
        click(ViewIds.enableAutofillRow)
        waitFor("turn on autofill") { screen() is EnableAutofillScreen }
        // Continue starts the system screen for choosing the autofill service.
        click(ViewIds.continueButton)
        assertEquals(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE, nextStarted("the autofill settings").action)
    }

    @Test
    @Config(shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowBarcodeScanning::class])
    fun debugScreenOpensAndItsRowsRun() {
        // ML Kit's context is initialized by hand before the scan row asks for barcode scanning.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val dependencies = openSettings("debug@example.com").inventoryDependencies()
        // The row shows on internal builds only; its listener is the same on every build.
        click(ViewIds.debugRow)
        waitFor("the debug screen") { screen() is DebugScreen }
        click(ViewIds.annotateTestRow)
        val annotate = screen()!!.requireView().findViewById<SettingsPreference>(ViewIds.annotateTestRow)!!
        // The annotate row's title flips once annotation has started, so the title shows that the
        // click took effect.
        waitFor("annotating") { annotate.prefTitle == "Stop annotating" }
        click(ViewIds.addItemsRow)
        var count = 0
        waitFor("the added items") {
            // Each poll starts a fresh fetch, and its callback sets count later; a poll can
            // therefore read the count from an earlier fetch. The wait ends when the inventory
            // holds 101 items.
            GlobalScope.launch { dependencies.dataSource().fetchInventory { count = it.size } }
            count == 101
        }
        // A scanned QR code comes back to the debug screen as a toast.
        shadowOf(main().application).grantPermissions(android.Manifest.permission.CAMERA)
        val matrix = QRCodeWriter().encode("debug-scan", BarcodeFormat.QR_CODE, 240, 240)
        // The matrix is turned into a 240 by 240 row-major grey frame with one byte per pixel: set
        // modules become 0 (dark), others -1 (light). Index 241, for example, reads column 1 of
        // row 1.
        StandInCamera.see(ByteArray(240 * 240) { if (matrix[it % 240, it / 240]) 0 else -1 }, 240, 240)
        click(ViewIds.scanQRCodeRow)
        waitFor("the scanned text") {
            // Moving the main looper's clock forward one frame period lets the camera deliver the
            // next frame to the scanner.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StandInCamera.FRAME_MILLIS))
            ShadowToast.getTextOfLatestToast() == "debug-scan"
        }
    }
}
