package barcode

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.mlkit.common.sdkinternal.MlKitContext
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
    private val process get() = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
    private val main get() = signedIn!!.get()
    private fun screen() = main.supportFragmentManager.primaryNavigationFragment

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what on ${main.supportFragmentManager.fragments}", System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(StandInCamera.FRAME_MILLIS))
        }
    }

    @Before
    fun installServer() {
        StandInServer.shared().install()
    }

    @After
    fun signOut() {
        signedIn ?: return
        app.di.rootProvider.coordinator().signoutAccount()
        waitFor("the onboarding screen") { screen() is OnboardingEntryScreen }
        process.currentState = Lifecycle.State.CREATED
    }

    /** Signs in, walks the setup steps to the vault list, and opens add -> login for a new login titled [title]. */
    private fun openAddLogin(email: String, title: String): AddEditItemScreen {
        System.setProperty("standin.account.email", email)
        // The app's process is in the foreground while its screens show (Robolectric runs no start-up provider to track it).
        process.currentState = Lifecycle.State.RESUMED
        launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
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
        waitFor("the add sheet") {
            (screen()!!.parentFragmentManager.findFragmentByTag("CHOOSE_ADD_ITEM_ACTION_SHEET") as? DialogFragment)?.also { sheet = it }?.dialog != null
        }
        sheet.dialog!!.findViewById<View>(ViewIds.add_login).performClick()
        waitFor("the add popular site screen") { screen() is AddPopularSiteScreen }
        val sites = screen() as AddPopularSiteScreen
        sites.binding.searchView.setQuery(title, false)
        var row: View? = null
        waitFor("the manual add row") { sites.binding.list.findViewWithTag<View>(title)?.also { row = it } != null }
        row!!.performClick()
        waitFor("the add login screen") { screen() is AddEditItemScreen }
        return screen() as AddEditItemScreen
    }

    /** Grants the camera as the user would, shows the camera a QR code of [text] and taps scan. */
    private fun scan(screen: AddEditItemScreen, text: String) {
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        val size = 240
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        StandInCamera.see(ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }, size, size)
        screen.binding.qrScanButton.performClick()
        waitFor("the scanner") { screen() is QRScannerScreen }
        waitFor("the scan result") { screen() === screen }
    }

    private fun totp(key: ByteArray, millis: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 30_000).array())
        val offset = hash.last().toInt() and 0xf
        val code = (ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff) % 1_000_000
        return code.toString().padStart(6, '0')
    }

    private fun base32(bytes: ByteArray): String {
        val bits = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
        return bits.chunked(5).joinToString("") { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"[it.padEnd(5, '0').toInt(2)].toString() }
    }

    @Test
    fun scannedOtpQrCodeGivesTheSavedLoginALiveCode() {
        val key = ByteArray(20).also { SecureRandom().nextBytes(it) }
        val screen = openAddLogin("scan-otp@example.com", "Scanned Site")
        scan(screen, "otpauth://totp/Scanned:alice@example.com?secret=${base32(key)}&issuer=Scanned")
        assertEquals(base32(key), screen.binding.itemOtpCode.text.toString())
        shadowOf(main).clickMenuItem(1)
        waitFor("the vault list") { screen() is ViewAllItemsScreen }
        var row: View? = null
        waitFor("the saved login's row") {
            val rows = main.findViewById<RecyclerView>(ViewIds.list)
            row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { r ->
                r.findViewById<TextView>(ViewIds.titleText)?.text?.toString() == "Scanned Site"
            }
            row != null
        }
        row!!.performClick()
        waitFor("the saved login") { (screen() as? ViewItemScreen)?.binding?.oneTimePasswordText?.text?.isNotEmpty() == true }
        val shown = { (screen() as ViewItemScreen).binding.oneTimePasswordText.text.toString().filter(Char::isDigit) }
        val now = System.currentTimeMillis()
        println("SHOWN ${(screen() as ViewItemScreen).binding.oneTimePasswordText.text} expected ${totp(key, now)}")
        assertTrue(shown() in listOf(totp(key, now - 1_000), totp(key, now)))
    }

    @Test
    fun otherQrTextShowsTheErrorDialog() {
        val screen = openAddLogin("scan-other@example.com", "Other Site")
        scan(screen, "https://example.com/not-an-otp")
        waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        println("DIALOG " + (ShadowDialog.getLatestDialog() as? android.app.AlertDialog) + " " + ShadowDialog.getLatestDialog())
        assertTrue(screen() === screen)
        assertEquals("", screen.binding.itemOtpCode.text.toString())
    }
}
