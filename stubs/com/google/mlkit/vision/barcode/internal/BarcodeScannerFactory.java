/* Stand-in for ML Kit's barcode scanner factory: a detector for given options, and the executor
   selector. */
package com.google.mlkit.vision.barcode.internal;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;

public final class BarcodeScannerFactory {
    public final Detectors detectors = new Detectors();
    public final ExecutorSelector executorSelector = new ExecutorSelector();

    public static final class Detectors {
        public BarcodeDetector get(BarcodeScannerOptions options) {
            return new BarcodeDetector(options);
        }
    }
}
