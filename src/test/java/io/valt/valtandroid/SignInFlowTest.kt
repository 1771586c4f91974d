/*
 * Signs in under Robolectric against StandInServer and checks where each account state leads. An
 * eligible account stores its token, eligibility and namespace in preferences, while accounts
 * marked ineligible, unverified or deprecated land on their own screens. Server-side marks are
 * made through issueToken and the account object before signIn, because signIn's wait needs only
 * the token and a screen past onboarding. The enrollment test walks every setup step with Back and
 * Skip as a user would, checking the step order and the uploaded files. The downgrade test checks
 * IneligibleViewState alone, without the UI.
 */
package io.valt.valtandroid

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import android.content.Context
import android.hardware.biometrics.BiometricManager
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.launch.eligibility.IneligibleScreen
import io.valt.valtandroid.launch.eligibility.VerifyEmailScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.launch.update.ClientDeprecationScreen
import io.valt.valtandroid.settings.SettingsScreen
import io.valt.valtandroid.settings.setup.view.ConnectComputerScreen
import io.valt.valtandroid.settings.setup.view.EnableAutoLockScreen
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.scoping.authenticated.ineligible.IneligibleActions
import io.valt.valtandroid.settings.setup.view.ShowRecoveryWordsScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import valsavik.resources.StringIds2
import valsavik.resources.ViewIds
import valsavik.eligibility.EligibilityState
import valsavik.eligibility.IneligibleViewState
import valsavik.sharing.EntitlementStatus
import valsavik.sharing.TeamFlags

@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    /**
     * Returns once the looper has idled, so the first screen is attached when the caller looks at
     * it.
     */
    private fun startMain(): ActivityController<MainActivity> {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val intent = shadowOf(launch).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /**
     * Polls every 20 ms with the main looper idled between polls, and fails after 60 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun signIn(email: String): ActivityController<MainActivity> {
        System.setProperty("standin.account.email", email)
        val main = startMain()
        // Every sign-in must start on onboarding, so a session left over from an earlier test
        // fails here.
        assertTrue(main.get().supportFragmentManager.primaryNavigationFragment is OnboardingEntryScreen)
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Back from the sign-in page: the screen checks for a token on resume.
        main.pause().resume()
        // The signed-in scope may already have moved on from its first screen.
        val prefs = main.get().getSharedPreferences("passwords_preferences", Context.MODE_PRIVATE)
        // A missing token makes the let give null rather than true, so the wait goes on until a
        // token is stored and the server knows it.
        waitFor("the signed-in scope") {
            prefs.getString("dbx_passwords_access_token", null)?.let { StandInServer.shared().hasToken(it) } == true &&
                main.get().supportFragmentManager.primaryNavigationFragment.let { it != null && it !is OnboardingEntryScreen }
        }
        // Set only after sign-in finished, so a timed-out sign-in leaves nothing for the @After
        // sign-out to wait on.
        signedIn = main
        return main
    }

    private var signedIn: ActivityController<MainActivity>? = null

    /** Other tests install servers of their own; these tests talk to the shared one. */
    @Before
    fun installServer() {
        StandInServer.shared().install()
    }

    /** Each test ends signed out, so no flow of one test reaches the next one's screens. */
    @After
    fun signOut() {
        // Nothing to undo when no sign-in finished.
        val main = signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { main.get().supportFragmentManager.primaryNavigationFragment is OnboardingEntryScreen }
    }

    @Test
    fun signInRefreshesTheAccountAndChecksEligibility() {
        val main = signIn("first@example.com")
        val prefs = main.get().getSharedPreferences("passwords_preferences", Context.MODE_PRIVATE)
        val server = StandInServer.shared()
        val account = server.account("first@example.com")
        assertNotNull(account)
        // The stored token is one the server issued.
        assertTrue(server.hasToken(prefs.getString("dbx_passwords_access_token", null)))
        // The eligibility answer arrives after the signed-in screen, so it gets its own wait.
        waitFor("the eligibility answer") { prefs.getString("PREF_INELIGIBLE_STATE", null) != null }
        assertEquals("ELIGIBLE", prefs.getString("PREF_INELIGIBLE_STATE", null))
        // The namespace stored for the account is the server's.
        assertEquals(account!!.passwordsNamespaceId, prefs.getString("DBX_PASSWORDS_ROOT_NAMESPACE", null))
    }

    @Test
    fun ineligibleAccountIsStoredAsIneligible() {
        val server = StandInServer.shared()
        // Issuing the token first creates the account on the server, so its ineligibility can be
        // set before sign-in.
        server.issueToken("basic@example.com", "Basic User")
        server.account("basic@example.com")!!.ineligibility = EntitlementStatus.ofEntitlementIneligible(TeamFlags(false, false))
        val main = signIn("basic@example.com")
        val prefs = main.get().getSharedPreferences("passwords_preferences", Context.MODE_PRIVATE)
        waitFor("the eligibility answer") { prefs.getString("PREF_INELIGIBLE_STATE", null) != null }
        // An entitlement ineligibility with both team flags false is stored as BASIC_INELIGIBLE.
        assertEquals("BASIC_INELIGIBLE", prefs.getString("PREF_INELIGIBLE_STATE", null))
        // No namespace is stored for an ineligible account.
        assertEquals(null, prefs.getString("DBX_PASSWORDS_ROOT_NAMESPACE", null))
        waitFor("the ineligible screen") { main.get().supportFragmentManager.primaryNavigationFragment is IneligibleScreen }
    }

    /** Taps Skip where a user sees it: the action of the step's own toolbar. */
    private fun tapSkip(screen: SetupScreen<*>) {
        val toolbar = screen.requireView().findViewById<Toolbar>(ViewIds.toolbar_real)!!
        // isShown needs the toolbar and every ancestor to be visible.
        assertTrue(toolbar.isShown)
        // Skip is the first child of the toolbar's only ActionMenuView; single() fails when there
        // is none or more than one.
        val skip = (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ActionMenuView>().single().getChildAt(0) as TextView
        // The label must read Skip, so a different first action fails here rather than being
        // tapped.
        assertEquals(screen.getString(StringIds2.skip), skip.text.toString())
        skip.performClick()
    }

    @Test
    fun firstDeviceIsEnrolledAndWalksTheSetupStepsToTheVault() {
        // Biometric hardware with nothing enrolled (the shadow answers a type that is no authenticator as the status): the
        // auto-lock step shows, and Enable only explains why.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
            .setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED)
        // The account is new, so this device enrolls as the account's first.
        val main = signIn("enrolling@example.com")
        val server = StandInServer.shared()
        val namespace = server.account("enrolling@example.com")!!.passwordsNamespaceId
        // Step classes in the order they showed, compared at the end against the expected
        // sequence.
        val shown = mutableListOf<Class<*>>()
        // Each step is skipped through its Skip and marked seen; after the last one the vault list shows.
        while (true) {
            // isResumed makes sure the step is ready before Back is sent to the activity.
            waitFor("a setup step") {
                val screen = main.get().supportFragmentManager.primaryNavigationFragment
                screen is SetupScreen<*> && screen.javaClass !in shown && screen.isResumed
            }
            val screen = main.get().supportFragmentManager.primaryNavigationFragment as SetupScreen<*>
            // While onboarding, a setup step keeps Back.
            @Suppress("DEPRECATION")
            main.get().onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            // Back left the same step in place.
            assertSame(screen, main.get().supportFragmentManager.primaryNavigationFragment)
            shown.add(screen.javaClass)
            // On the auto-lock step, Continue opens an alert; it must be dismissed before Skip is
            // tapped.
            if (screen is EnableAutoLockScreen) {
                main.get().findViewById<View>(ViewIds.continueButton)!!.performClick()
                waitFor("the biometric failure alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
                ShadowDialog.getLatestDialog().dismiss()
            }
            tapSkip(screen)
            // Skip marks the step seen in its behavior's data source.
            assertTrue(screen.behavior.dataSource.hasBeenSeen(screen.behavior.setupOption))
            // Connect-computer is the last step, so the loop ends once it is handled.
            if (screen is ConnectComputerScreen) break
        }
        // Exactly these three steps showed, in this order.
        assertEquals(listOf(EnableAutoLockScreen::class.java, ShowRecoveryWordsScreen::class.java, ConnectComputerScreen::class.java), shown)
        waitFor("the vault list") { main.get().supportFragmentManager.primaryNavigationFragment is ViewAllItemsScreen }
        // The new keyset and its empty main folder were uploaded.
        assertTrue(server.namespace(namespace).files.size >= 2)
        // Back, as the system delivers it to the activity, leaves a pushed screen: settings goes back to the vault list.
        main.get().findViewById<View>(ViewIds.settingsButton)!!.performClick()
        // Settings is pushed on top of the vault list.
        waitFor("settings") { main.get().supportFragmentManager.primaryNavigationFragment is SettingsScreen }
        @Suppress("DEPRECATION")
        main.get().onBackPressed()
        // Back from settings returns to the vault list.
        waitFor("the vault list after Back") { main.get().supportFragmentManager.primaryNavigationFragment is ViewAllItemsScreen }
    }

    @Test
    fun unverifiedEmailShowsVerifyEmail() {
        val server = StandInServer.shared()
        server.issueToken("unverified@example.com", "Unverified User")
        // The account's email is marked unverified before sign-in.
        server.account("unverified@example.com")!!.emailVerified = false
        val main = signIn("unverified@example.com")
        waitFor("the verify-email screen") { main.get().supportFragmentManager.primaryNavigationFragment is VerifyEmailScreen }
        // The app goes to the background and comes back; the email verified then is still noticed.
        main.pause().stop().restart().resume()
        // Verified only after the app came back, so the app has to check again on its own.
        server.account("unverified@example.com")!!.emailVerified = true
        // Once the email counts as verified, the setup steps follow.
        waitFor("the setup steps") { main.get().supportFragmentManager.primaryNavigationFragment is SetupScreen<*> }
    }

    @Test
    fun aDowngradedBasicAccountIsOfferedTheExportOfItsPasswords() {
        // The downgraded flow always has passwords to export, and a basic account can join no waitlist.
        val state = IneligibleViewState(EligibilityState.BASIC_INELIGIBLE, false, true, true, "")
        // A basic account whose flow has passwords to export gets export as its primary action.
        assertEquals(IneligibleActions.IneligibleAction.ExportInventory, state.primaryAction)
        // The button label matches the export action.
        assertEquals(StringIds2.ineligible_business_export, state.primaryButtonResId)
    }

    @Test
    fun deprecatedClientShowsUpdateRequired() {
        val server = StandInServer.shared()
        server.issueToken("outdated@example.com", "Outdated User")
        // Marked deprecated on the server before sign-in.
        server.account("outdated@example.com")!!.clientDeprecated = true
        val main = signIn("outdated@example.com")
        waitFor("the update-required screen") { main.get().supportFragmentManager.primaryNavigationFragment is ClientDeprecationScreen }
    }

    @Test
    fun signOutRevokesTheTokenAndReturnsToOnboarding() {
        val main = signIn("leaving@example.com")
        val prefs = main.get().getSharedPreferences("passwords_preferences", Context.MODE_PRIVATE)
        // The token stored by sign-in, checked on the server before and after sign-out.
        val token = prefs.getString("dbx_passwords_access_token", null)
        assertTrue(StandInServer.shared().hasToken(token))

        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { main.get().supportFragmentManager.primaryNavigationFragment is OnboardingEntryScreen }
        // Sign-out revokes the token on the server.
        assertFalse(StandInServer.shared().hasToken(token))
        // It is also removed from local preferences.
        assertEquals(null, prefs.getString("dbx_passwords_access_token", null))
    }
}
