/*
 * Keeps fixed QR-only scanner options beside a scanner that can be replaced; the app registers one
 * holder as a Koin single.
 */
package app.modules.wifiqr.core

import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions

/**
 * The barcode scanner's options (QR codes only) and the scanner the scanner screen builds on each
 * start.
 */
class ScannerHolder {

    @JvmField
    val options = BarcodeScannerOptions(Barcode.FORMAT_QR_CODE, null)

    /**
     * Null until a scanner is built; frame analysis throws if a frame arrives before then.
     */
    @JvmField
    var scanner: BarcodeScanner? = null
}
