/*
 * Shows a live back-camera preview and scans its frames for QR and Aztec codes, returning the
 * first non-empty decoded text as a navigation result. onCreateView inflates the layout and builds
 * the ML Kit detector before calling startCamera. startCamera waits for the CameraX provider on
 * the main thread and then binds a preview and an image-analysis use case to this fragment's
 * lifecycle. Each analysis frame goes through BarcodeAnalyzer on a background thread. The binding,
 * the detector and the analyzer's resultSent flag are shared across these steps.
 */
package io.valt.valtandroid.otp

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageProxy
import androidx.fragment.app.Fragment
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import androidx.camera.lifecycle.ProcessCameraProvider
import valsavik.logging.Logger
import valsavik.navigation.FragmentNavigation
import valsavik.otp.AspectRatioClassifier
import valsavik.viewbinding.QrScannerBinding
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.Executors

class QRScannerScreen: Fragment() {

    private lateinit var binding: QrScannerBinding
    private lateinit var options: BarcodeScannerOptions
    /**
     * Created in onCreateView and used by every analysed frame; returnBarcode closes it once a
     * result has been sent.
     */
    private lateinit var detector: BarcodeScanner

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The provider future completes asynchronously; this listener runs on the main executor,
        // so the camera is bound on the main thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindCamera(cameraProvider)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCamera(cameraProvider: ProcessCameraProvider) {
        // A single-thread executor makes analyze calls run one after another rather than in
        // parallel.
        val executor = Executors.newSingleThreadExecutor()
        val metrics = DisplayMetrics()
        // Preview and analysis targets come from the display's real pixel size and current
        // rotation, so both use cases share the same aspect ratio and orientation.
        binding.previewView.display.getRealMetrics(metrics)
        val rotation = binding.previewView.display.rotation
        val aspectRatio =
            AspectRatioClassifier.classify(metrics.widthPixels, metrics.heightPixels)

        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        val preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .build()

        // KEEP_ONLY_LATEST drops frames that arrive while the previous one is still open, so the
        // analyzer works on the newest frame instead of a growing backlog.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(aspectRatio)
            .setTargetRotation(rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageAnalysis.setAnalyzer(executor, BarcodeAnalyzer())

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // Binding to this fragment makes the camera start and stop with the fragment's lifecycle;
        // the selector requires the back lens.
        cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            imageAnalysis,
            preview
        )
    }

    /**
     * Hands each frame to ML Kit and releases it only after detection finishes, whether it
     * succeeds or fails.
     */
    inner class BarcodeAnalyzer : ImageAnalysis.Analyzer {
        // Set once a barcode has been returned, so the result is delivered only once
        var resultSent = false

        @SuppressLint("UnsafeExperimentalUsageError")
        override fun analyze(imageProxy: ImageProxy) {
            // Frames with no backing media image are passed over. The frame's rotation is passed
            // along so the detector reads it upright.
            imageProxy.image?.let { image ->
                val img = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
                detector
                    .process(img)
                    .addOnSuccessListener { barcodeList ->
                        if (barcodeList.size > 0) {
                            Logger.d("Found barcodes: $barcodeList")
                            onBarcodesFound(barcodeList)
                        } else
                            Logger.d("Did not find barcodes")

                        // Closing the proxy is what lets CameraX deliver the next frame; until
                        // then, newer frames replace each other under KEEP_ONLY_LATEST.
                        imageProxy.close()
                    }
                    .addOnFailureListener { e ->
                        Logger.e(e)
                        imageProxy.close()
                    }
            }
        }

        private fun onBarcodesFound(barcodeList: List<Barcode>) {
            // Only the first detected code is used: with two codes in the frame, the second one is
            // ignored.
            returnBarcode(barcodeList.first().rawValue)
        }

        private fun returnBarcode(barcode: String?) {
            // A null or empty raw value leaves scanning running for later frames; once resultSent
            // is true, frames still in flight return here without delivering a second result.
            if (barcode.isNullOrEmpty() || resultSent) return
            detector.close()
            resultSent = true

            val intent = Intent()
            intent.putExtra("barcodeText", barcode)
            // The decoded text is sent under the key barcodeText, together with RESULT_OK and this
            // screen's request code.
            FragmentNavigation.deliverResult(this@QRScannerScreen, REQUEST_CODE_SCAN_QR, RESULT_OK, intent)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = QrScannerBinding.inflate(layoutInflater, container, false)

        // Restricting formats to QR and Aztec limits what the detector reports.
        options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC)
            .build()

        detector = BarcodeScanning.getClient(options)
        // Order matters: binding and detector must exist before startCamera, because bindCamera
        // reads binding.previewView and analysed frames call detector.
        startCamera()

        return binding.root
    }

    companion object {
        private const val REQUEST_CODE_SCAN_QR = 1122
    }
}
