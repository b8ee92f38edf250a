/* Stand-in for ML Kit's barcode scanner: each image is decoded on the executor, as a play-services
   Task; a closed scanner fails every task. */
package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.Executor;

import b.c.b.c.f.g.u9;
import b.c.f.b.a.b_2;
import b.c.f.b.a.c_2;
import b.c.f.b.a.e.h_2;

public final class BarcodeScannerImpl implements b_2 {
    private final h_2 detector;
    private final Executor executor;
    private final u9 logger;
    private volatile boolean closed;

    public BarcodeScannerImpl(c_2 options, h_2 detector, Executor executor, u9 logger) {
        this.detector = detector;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        return Tasks.call(executor, () -> {
            List<Barcode> barcodes = detector.detect(image);
            logger.a("barcodes found: " + barcodes.size());
            return barcodes;
        });
    }

    @Override
    public void close() {
        closed = true;
    }
}
