/* Stand-in: the name the barcode scanner's events are logged under. */
package com.google.mlkit.vision.barcode.internal;

public final class BarcodeLibrary {
    public static String getName() {
        return "BarcodeScanner";
    }
}
