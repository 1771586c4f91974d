package barcode

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.valt.valtandroid.otp.QRScannerScreen
import io.valt.valtandroid.shared.ui.LaunchActivity
import io.valt.valtandroid.shared.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.camera.StandInCamera
import valsavik.keyset.OtpType
import valsavik.navigation.FragmentNavigation
import valsavik.network2.Result
import valsavik.otp.OtpCalculator
import valsavik.otp.OtpUriParser
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCameraProviderCompanion::class, ShadowProcessCameraProvider::class, ShadowBarcodeScanning::class])
class QrScanTest {

    /** The screen that asks for the scan. */
    class Asker : Fragment() {
        var requestCode = 0
        var resultCode = 0
        var text: String? = null

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            this.requestCode = requestCode
            this.resultCode = resultCode
            text = data?.getStringExtra("barcodeText")
        }
    }

    private fun scan(seen: String): Pair<MainActivity, Asker> {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // The ML Kit init provider of the manifest, as a device runs it at start.
        MlKitContext.initializeIfNeeded(main.applicationContext)
        val asker = Asker()
        main.addFragmentToShell(asker)
        looper.idle()

        val size = 240
        val matrix = QRCodeWriter().encode(seen, BarcodeFormat.QR_CODE, size, size)
        StandInCamera.see(ByteArray(size * size) { if (matrix[it % size, it / size]) 0 else -1 }, size, size)
        FragmentNavigation.navigateForResult(asker, QRScannerScreen(), 1122)
        for (i in 0 until 200) {
            looper.idleFor(Duration.ofMillis(StandInCamera.FRAME_MILLIS))
            if (asker.text != null) break
            Thread.sleep(10)
        }
        looper.idle()
        return main to asker
    }

    @Test
    fun otpQrCodeComesBackToTheAskerAndParses() {
        // RFC 6238's SHA-1 key "12345678901234567890", in base 32.
        val uri = "otpauth://totp/Example:alice@example.com?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&digits=8&issuer=Example"
        val (main, asker) = scan(uri)

        assertEquals(1122, asker.requestCode)
        assertEquals(Activity.RESULT_OK, asker.resultCode)
        assertEquals(uri, asker.text)
        assertTrue(main.supportFragmentManager.primaryNavigationFragment is Asker)

        val otp = (OtpUriParser.parse(asker.text!!) as Result.Success).value
        assertEquals(OtpType.TimeBasedOneTimePassword, otp.type)
        assertEquals("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", otp.secret)
        assertEquals("94287082", OtpCalculator.TimeBased(otp).generate(Date(59_000)))
    }

    @Test
    fun otherQrTextComesBackAndFailsToParseWithoutCrashing() {
        val (main, asker) = scan("https://example.com/not-an-otp")

        assertEquals("https://example.com/not-an-otp", asker.text)
        assertTrue(main.supportFragmentManager.primaryNavigationFragment is Asker)
        assertTrue(OtpUriParser.parse(asker.text!!) is Result.Failure)
    }
}
