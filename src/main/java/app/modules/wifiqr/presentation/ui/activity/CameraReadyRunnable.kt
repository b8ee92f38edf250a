/*
 * Connects camera frames to barcode detection. Once the provider future completes, run binds an
 * analysis use case to the activity's lifecycle and passes each frame to the holder's scanner. It
 * then stores the camera and its flash support on the activity.
 */
package app.modules.wifiqr.presentation.ui.activity

import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.common.InputImage
import com.minolin.wifiqrconnect.presentation.ui.activity.ScannerActivity

/**
 * Runs once the camera provider is ready: binds image analysis to the scanner screen, feeding each
 * frame to the current barcode scanner, and hands the first code found to scanResultListener.
 */
class CameraReadyRunnable(private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
                          private val activity: ScannerActivity) : Runnable {

    override fun run() {
        val analysis = ImageAnalysis()
        // Frames are analysed on the activity's executor. Closing each image on completion,
        // whether it succeeded or failed, lets the analysis deliver the next frame.
        analysis.setAnalyzer(activity.cameraExecutor) { image ->
            val frame = InputImage.fromByteBuffer(image.planes[0].buffer, image.width, image.height, 0, InputImage.IMAGE_FORMAT_NV21)
            // Only the first barcode of a frame is reported, but every later frame that holds a
            // code reports again.
            activity.scannerHolder.scanner!!.process(frame)
                    .addOnSuccessListener { barcodes -> barcodes.firstOrNull()?.rawValue?.let { activity.scanResultListener.onScanned(it) } }
                    .addOnCompleteListener { image.close() }
        }
        val camera = cameraProviderFuture.get().bindToLifecycle(activity, analysis)
        activity.camera = camera
        activity.flashAvailable = camera.cameraInfo.hasFlashUnit()
        // Rebuilds the options menu so that it can reflect flashAvailable.
        activity.invalidateOptionsMenu()
    }
}
