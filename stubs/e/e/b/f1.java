/* Stand-in for CameraX's process-wide instance (this machine has no camera), under the names that
   ScannerActivity calls. */
package e.e.b;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;

public final class f1 {
    public static final Object a_4 = new Object();
    public static g1.b_2 c;
    private static f1 instance;

    /** The instance as a future, failed until d() has initialized it. */
    public static ListenableFuture<f1> c() {
        ResolvableFuture<f1> future = ResolvableFuture.create();
        if (instance == null) {
            future.setException(new IllegalStateException("Must call CameraX.initialize() first"));
        } else {
            future.set(instance);
        }
        return future;
    }

    /** The default configuration, which sets no options. */
    public static g1.b_2 b(Context context) {
        return () -> new g1(Collections.emptyMap());
    }

    public static void d(Context context) {
        instance = new f1();
    }

    public static void f() {
        instance = null;
    }
}
