/*
 * Robolectric shadows that keep camera scanning inside the test process. The provider companion
 * returns a provider whose bind and unbind go to StandInCamera, and ML Kit's BarcodeScanning
 * returns a StandInBarcodeScanner.
 */
package barcode

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standin.barcode.StandInBarcodeScanner
import standin.camera.StandInCamera

/** CameraX's provider hands out one provider whose use cases are bound to the stand-in camera. */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class ShadowCameraProviderCompanion {
    /**
     * Every call builds a new provider around a null LifecycleCameraProviderImpl and wraps it in
     * an already completed future, so listeners run at once.
     */
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
        Futures.immediateFuture(
            ReflectionHelpers.callConstructor(
                ProcessCameraProvider::class.java,
                ClassParameter.from(LifecycleCameraProviderImpl::class.java, null)
            )
        )
}

@Implements(ProcessCameraProvider::class)
class ShadowProcessCameraProvider {
    @Implementation
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? {
        // The selector is ignored and no Camera is returned, so callers get null.
        StandInCamera.bind(owner, *useCases)
        return null
    }

    @Implementation
    fun unbindAll() = StandInCamera.unbindAll()
}

/** ML Kit's scanner client is the stand-in that decodes with ZXing. */
@Implements(BarcodeScanning::class)
object ShadowBarcodeScanning {
    @JvmStatic
    @Implementation
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = StandInBarcodeScanner()

    @JvmStatic
    @Implementation
    fun getClient(): BarcodeScanner = StandInBarcodeScanner()
}
