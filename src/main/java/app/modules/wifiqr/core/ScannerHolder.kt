package app.modules.wifiqr.core

import b.c.f.b.a.b_2
import b.c.f.b.a.c_2
import com.google.mlkit.vision.barcode.Barcode

/**
 * The barcode scanner's options (QR codes only) and the scanner the scanner screen builds on each
 * start.
 */
class ScannerHolder {

    @JvmField
    val options = c_2(Barcode.FORMAT_QR_CODE, null)

    @JvmField
    var scanner: b_2? = null
}
