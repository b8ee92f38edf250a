/* Stand-in for CameraX's process-wide instance (this machine has no camera), with the members that
   ScannerActivity calls. */
package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;

public final class CameraX {
    public static final Object INSTANCE_LOCK = new Object();
    public static CameraXConfig.Provider sConfigProvider;
    private static CameraX instance;

    /** The instance as a future, failed until initializeInstanceLocked() has made it. */
    public static ListenableFuture<CameraX> getInstanceLocked() {
        ResolvableFuture<CameraX> future = ResolvableFuture.create();
        if (instance == null) {
            future.setException(new IllegalStateException("Must call CameraX.initialize() first"));
        } else {
            future.set(instance);
        }
        return future;
    }

    /** The default configuration, which sets no options. */
    public static CameraXConfig.Provider getConfigProvider(Context context) {
        return () -> new CameraXConfig(Collections.emptyMap());
    }

    /**
     * The stub ignores the context and makes the instance at once, while CameraX initializes its
     * camera stack asynchronously.
     */
    public static void initializeInstanceLocked(Context context) {
        instance = new CameraX();
    }

    public static void shutdownLocked() {
        instance = null;
    }
}
