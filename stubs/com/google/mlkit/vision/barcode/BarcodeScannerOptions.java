/* Stand-in for ML Kit's BarcodeScannerOptions: the formats to find and an executor (null leaves
   the choice to the scanner factory). */
package com.google.mlkit.vision.barcode;

import java.util.concurrent.Executor;

public final class BarcodeScannerOptions {
    public final int barcodeFormats;
    public final Executor executor;

    public BarcodeScannerOptions(int barcodeFormats, Executor executor) {
        this.barcodeFormats = barcodeFormats;
        this.executor = executor;
    }
}
