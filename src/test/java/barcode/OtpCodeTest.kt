/*
 * Robolectric tests of OTP codes. The first test parses otpauth URIs and checks the generated
 * codes against fixed TOTP and HOTP vectors, with no session. The second signs in against
 * StandInServer and saves a login with a random TOTP key. It then builds a view-state mapper whose
 * gates report an internal build and recomputes the expected code with HmacSHA1. waitFor drives
 * the main looper while it polls.
 */
package barcode

import android.os.Looper
import android.widget.Button
import app.di.SecurityModule
import app.di.rootProvider
import com.google.common.io.BaseEncoding
import io.valt.valtandroid.data.AppInfoDataSourceLocal
import io.valt.valtandroid.data.RealAppInfoDataSourceLocal
import io.valt.valtandroid.features.RealFeatureGatesDataSourceLocal
import io.valt.valtandroid.features.RealLoggedInFeatureGatesRepo
import io.valt.valtandroid.features.RealLoggedOutFeatureGatesRepo
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.inventory.presentation.viewItem.InventoryItemViewStateMapper
import io.valt.valtandroid.inventory.presentation.viewItem.ItemViewState
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.models.Otp
import io.valt.valtandroid.scoping.authenticated.eligible.enrolled.setup.inventory.active.requiresInventory
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import io.valt.valtandroid.wiring.CrashReportingBindings
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.Date
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.StandInServer
import valsavik.featuregate2.FeatureGateLookup
import valsavik.folder.InventoryItem
import valsavik.keyset.ItemType
import valsavik.keyset.OtpType
import valsavik.network2.Result
import valsavik.otp.OtpUriParser
import valsavik.otp.generateOtpResult
import valsavik.resources.ViewIds
import valsavik.sharing.BuildChannel
import valsavik.skeleton.findBinding

/** The OTP codes the app generates, and the live code the view-item state shows for a saved login. */
@RunWith(RobolectricTestRunner::class)
class OtpCodeTest {
    /**
     * Set only by the live-code test. It stays null for the vector test, so signOut returns at
     * once.
     */
    private var signedIn: ActivityController<MainActivity>? = null

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        // The condition is checked before any idling, so one that already holds returns at once.
        // Otherwise each round sleeps 20 ms for background threads, then runs the main looper's
        // queued work, and fails after 60 seconds.
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun screen() = signedIn!!.get().supportFragmentManager.primaryNavigationFragment

    @After
    fun signOut() {
        // Ending the session and waiting for onboarding leaves the app signed out for the next
        // test.
        signedIn ?: return
        rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    /**
     * Both results are cast to Result.Success, so a URI that fails to parse or to generate fails
     * the test with a ClassCastException.
     */
    private fun code(uri: String, at: Date = Date()) =
        ((OtpUriParser.parse(uri) as Result.Success).value.generateOtpResult(at) as Result.Success).value

    /** RFC 6238 appendix B (TOTP, 8 digits) and RFC 4226 appendix D (HOTP), from otpauth URIs as scanned. */
    @Test
    fun codesMatchTheRfcTestVectors() {
        // Takes the first bytes of the repeated ASCII digits. For example, secret(20) is the
        // unpadded base32 of "12345678901234567890".
        fun secret(bytes: Int) = BaseEncoding.base32().omitPadding().encode("1234567890".repeat(7).take(bytes).toByteArray())
        // These are seconds, turned into millisecond Dates below. At 59 seconds, a 30-second step
        // gives counter 1.
        val times = listOf(59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L, 20000000000L)
        val totp = mapOf(
            "SHA1" to (20 to listOf("94287082", "07081804", "14050471", "89005924", "69279037", "65353130")),
            "SHA256" to (32 to listOf("46119246", "68084774", "67062674", "91819424", "90698825", "77737706")),
            "SHA512" to (64 to listOf("90693936", "25091201", "99943326", "93441116", "38618901", "47863826")),
        )
        for ((algorithm, vectors) in totp) {
            val uri = "otpauth://totp/RFC:test?secret=${secret(vectors.first)}&algorithm=$algorithm&digits=8"
            assertEquals(algorithm, vectors.second, times.map { code(uri, Date(it * 1000)) })
        }
        val hotp = listOf("755224", "287082", "359152", "969429", "338314", "254676", "287922", "162583", "399871", "520489")
        // Counters 0 through 9 come from the list's indices. Each code is generated at the current
        // time, so these expected codes must not depend on it.
        assertEquals(hotp, hotp.indices.map { code("otpauth://hotp/RFC:test?secret=${secret(20)}&counter=$it") })
    }

    /** With the gate on (an internal build), the view-item state of a saved login shows the code of the current step. */
    @Test
    fun viewItemStateShowsTheLiveCodeOfASavedLogin() {
        StandInServer.shared().install()
        System.setProperty("standin.account.email", "otp-live@example.com")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        // Stored as soon as the activity exists, so signOut runs even when a later step fails.
        signedIn = main
        shadowOf(Looper.getMainLooper()).idle()
        main.get().findViewById<Button>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.pause().resume()
        // Every setup screen met on the way is marked as seen so the app moves on. also keeps the
        // fragment itself for the is check.
        waitFor("the vault list") { screen().also { (it as? SetupScreen<*>)?.behavior?.markAsSeen() } is ViewAllItemsScreen }
        val dependencies = requiresInventory()!!
        val key = ByteArray(20).also { SecureRandom().nextBytes(it) }
        val id = UUID.randomUUID()
        var saved: InventoryItem? = null
        GlobalScope.launch {
            // A 20-byte key is 160 bits, exactly 32 base32 characters, so encode adds no padding.
            val otp = Otp(OtpType.TimeBasedOneTimePassword, BaseEncoding.base32().encode(key))
            dependencies.updateInventoryItemUseCase()(InventoryItem(id, "OTP Site", "pw", "ada@example.com", otp = otp, type = ItemType.ACCOUNT)) {
                dependencies.dataSource().fetchInventoryItem(id) { saved = it }
            }
        }
        waitFor("the saved login") { saved != null }

        // The app's gates over an internal build: the OTP gate is on.
        val app = RuntimeEnvironment.getApplication()
        // Delegates every member to the real data source but reports the internal build channel.
        val internal = object : AppInfoDataSourceLocal by RealAppInfoDataSourceLocal() { override val buildChannel = BuildChannel.INTERNAL }
        val features = rootProvider.getAndroidFeaturesDataSource()
        val noAuth = RealLoggedOutFeatureGatesRepo(RealFeatureGatesDataSourceLocal(internal, SecurityModule().securePreferences(app)),
            app.findBinding(CrashReportingBindings::class.java, null).noAuthGates, features, Dispatchers.IO)
        val signedInGates = dependencies.loggedInFeatureGatesRepo()
        // Reads the private interactor field by reflection, so the repo built below reuses the
        // signed-in repo's lookup.
        val interactor = RealLoggedInFeatureGatesRepo::class.java.getDeclaredField("interactor").apply { isAccessible = true }.get(signedInGates)
        val gates = RealLoggedInFeatureGatesRepo(interactor as FeatureGateLookup, noAuth, features, Dispatchers.IO)
        val mapper = InventoryItemViewStateMapper(dependencies.popularSitesRepo(), dependencies.passwordGenerator(), gates, dependencies.dataSource())
        val state = ItemViewState(id, sharingDetails = ItemViewState.SharingDetails(0, false, emptyList()))

        // Steps are counts of 30 seconds. Reading the clock before and after the mapper call
        // covers a step boundary crossed during it: after is then before + 1, and either step's
        // code is accepted.
        val before = System.currentTimeMillis() / 30_000
        val shown = mapper.withInventoryItem(saved!!, state).otpDetails.oneTimePassword
        val after = System.currentTimeMillis() / 30_000
        // The expected code is HmacSHA1 over the step as an 8-byte big-endian long. It takes 4
        // bytes at the offset given by the low nibble of the hash's last byte, clears the sign
        // bit, keeps the value mod 1,000,000 and pads it to 6 digits. For example, a last byte of
        // 0x5a gives offset 10.
        assertTrue("$shown", shown in (before..after).map { step ->
            val hash = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }.doFinal(ByteBuffer.allocate(8).putLong(step).array())
            "%06d".format((ByteBuffer.wrap(hash, hash.last().toInt() and 0xf, 4).int and 0x7fffffff) % 1_000_000)
        })
        // The app as built (external channel) shows no code.
        assertNull(dependencies.itemReducer().withInventoryItem(saved!!, state).otpDetails.oneTimePassword)
    }
}
