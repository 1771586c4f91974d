/*
 * Robolectric test of scanning an OTP QR code into a new login. The Config shadows route CameraX
 * and ML Kit to StandInCamera and StandInBarcodeScanner, so scan can draw a ZXing QR code into a
 * frame and tap the scan button. openAddLogin signs in against StandInServer, which is installed
 * before each test, and walks to an empty add-login form. The test scans a non-OTP text, then an
 * otpauth URI, saves, and waits for the new row.
 */
package barcode

import android.Manifest
import android.os.Looper
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import org.robolectric.RuntimeEnvironment
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.valt.valtandroid.inventory.presentation.addEditItem.AddEditItemScreen
import io.valt.valtandroid.inventory.presentation.addPopularSite.AddPopularSiteScreen
import io.valt.valtandroid.inventory.presentation.viewAll.ViewAllItemsScreen
import io.valt.valtandroid.inventory.presentation.viewItem.ViewItemScreen
import io.valt.valtandroid.launch.onboarding.OnboardingEntryScreen
import io.valt.valtandroid.otp.QRScannerScreen
import io.valt.valtandroid.settings.setup.view.SetupScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.camera.StandInCamera
import standin.server.StandInServer
import valsavik.resources.ViewIds
import java.nio.ByteBuffer
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** From the add-login screen, the scan button opens the scanner; the stand-in camera shows it a QR code. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowBarcodeScanning::class])
class QrScanTest {
    private var signedIn: ActivityController<MainActivity>? = null
    private var launch: ActivityController<LaunchActivity>? = null
    /**
     * Throws a NullPointerException until openAddLogin has built the main activity.
     */
    private val main get() = signedIn!!.get()
    private fun screen() = main.supportFragmentManager.primaryNavigationFragment

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // The message lists the fragments present, which shows where navigation stopped.
            assertTrue("timed out waiting for $what on ${main.supportFragmentManager.fragments}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            // Advances the main looper's clock by one StandInCamera frame per round and runs the
            // work that comes due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(StandInCamera.FRAME_MILLIS))
        }
    }

    @Before
    fun installServer() {
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        // Null when openAddLogin stopped before building the main activity, and then there is no
        // session to end.
        signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
    }

    /** Signs in, walks the setup steps to the vault list, and opens add -> login for a new login titled [title]. */
    private fun openAddLogin(email: String, title: String): AddEditItemScreen {
        System.setProperty("standin.account.email", email)
        // The start-up provider of the manifest, as a device runs it: the process lifecycle follows the activities.
        // (Robolectric creates the application first: WorkManager, which its observers use, starts before the process lifecycle.)
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "io.valt.valtandroid.androidx-startup")
        // The same is done for ML Kit's start-up provider.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "io.valt.valtandroid.mlkitinitprovider")
        launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // Starts MainActivity with the intent that the launch activity started.
        signedIn = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch!!.get()).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(ViewIds.signInButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        signedIn!!.pause().resume()
        waitFor("the vault list") {
            (screen() as? SetupScreen<*>)?.behavior?.markAsSeen()
            screen() is ViewAllItemsScreen
        }
        main.findViewById<View>(ViewIds.floatingAddButton)!!.performClick()
        lateinit var sheet: DialogFragment
        // The sheet is a dialog fragment found by its tag, and its dialog exists only after the
        // fragment is created. The wait needs both before the add_login row can be clicked.
        waitFor("the add sheet") {
            (screen()!!.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET") as? DialogFragment)?.also { sheet = it }?.dialog != null
        }
        sheet.dialog!!.findViewById<View>(ViewIds.add_login).performClick()
        waitFor("the add popular site screen") { screen() is AddPopularSiteScreen }
        val sites = screen() as AddPopularSiteScreen
        // Types the title without submitting it. The wait below expects a row whose tag is that
        // same text.
        sites.binding.searchView.setQuery(title, false)
        var row: View? = null
        waitFor("the manual add row") { sites.binding.list.findViewWithTag<View>(title)?.also { row = it } != null }
        row!!.performClick()
        waitFor("the add login screen") { screen() is AddEditItemScreen }
        // The instance is returned because scan later checks identity to tell that the form is
        // shown again.
        return screen() as AddEditItemScreen
    }

    /** Grants the camera as the user would, shows the camera a QR code of [text] and taps scan. */
    private fun scan(screen: AddEditItemScreen, text: String) {
        // Granted through the shadow application, so a camera permission check passes.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val size = 240
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // One byte per pixel in row-major order: index i is column i % 240 and row i / 240. A dark
        // module is 0 and a light one is -1 (0xFF), so index 241 is column 1, row 1.
        StandInCamera.see(ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }, size, size)
        screen.binding.qrScanButton.performClick()
        // The scanner must appear first. The form is already primary before the click, so waiting
        // only for the form would pass at once.
        waitFor("the scanner") { screen() is QRScannerScreen }
        waitFor("the scan result") { screen() === screen }
    }

    private fun base32(bytes: ByteArray): String {
        // Masking with 0xff keeps a negative byte to eight bits, and padStart keeps its leading
        // zeros.
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        // Each character covers five bits; the last group is padded with zeros on the right, and
        // no = padding is added. The single byte 0xFF gives groups 11111 and 11100, that is 7 and
        // 4, and 20 bytes give exactly 32 characters.
        return bits.chunked(5).joinToString("") { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"[it.padEnd(5, '0').toInt(2)].toString() }
    }

    /** Another QR text shows the error dialog and leaves the form; an otpauth URI fills the login's OTP, which is saved. */
    @Test
    fun scannedOtpQrCodeFillsTheLoginsOtp() {
        val key = ByteArray(20).also { SecureRandom().nextBytes(it) }
        val screen = openAddLogin("scan-otp@example.com", "Scanned Site")

        scan(screen, "https://example.com/not-an-otp")
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(screen() === screen)
        assertEquals("", screen.binding.itemOtpCode.text.toString())
        ShadowDialog.getLatestDialog().dismiss()

        scan(screen, "otpauth://totp/Scanned:alice@example.com?secret=${base32(key)}&issuer=Scanned")
        // The field holds the secret exactly as the URI carried it, unpadded.
        assertEquals(base32(key), screen.binding.itemOtpCode.text.toString())
        screen.binding.itemPassword.setText("hunter22")
        val menu = screen.requireView().findViewById<Toolbar>(ViewIds.toolbar_real).menu
        // Save is the toolbar menu's Menu.FIRST item. The wait holds until the form enables it,
        // once title, OTP and password are filled.
        waitFor("save enabled") { menu.findItem(Menu.FIRST)?.isEnabled == true }
        menu.performIdentifierAction(Menu.FIRST, 0)
        waitFor("the vault list") { screen() is ViewAllItemsScreen }
        waitFor("the saved login's row") {
            val rows = screen()!!.requireView().findViewById<RecyclerView>(ViewIds.list)
            // RecyclerView creates row views only during layout, so each round measures and lays
            // out the list at a fixed 1080 by 1920 before counting its children.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(ViewIds.titleText)?.text?.toString() == "Scanned Site" }
        }
    }
}
