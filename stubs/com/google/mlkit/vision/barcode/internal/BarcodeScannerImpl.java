/* Stand-in for ML Kit's barcode scanner: each image is decoded on the executor, as a play-services
   Task; a closed scanner fails every task. */
package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.internal.mlkit_vision_barcode.EventLogger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;

public final class BarcodeScannerImpl implements BarcodeScanner {
    private final BarcodeDetector detector;
    private final Executor executor;
    private final EventLogger logger;
    private volatile boolean closed;

    public BarcodeScannerImpl(BarcodeScannerOptions options, BarcodeDetector detector, Executor executor, EventLogger logger) {
        this.detector = detector;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            // ML Kit fails a closed scanner's task with an MlKitException, not this
            // IllegalStateException.
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        return Tasks.call(executor, () -> {
            List<Barcode> barcodes = detector.detect(image);
            logger.log("barcodes found: " + barcodes.size());
            return barcodes;
        });
    }

    /**
     * In this stub close only sets the flag; ML Kit's close also releases the detector.
     */
    @Override
    public void close() {
        closed = true;
    }
}
