/* Stand-in for ML Kit's executor selector: a (the default) is one background worker thread. */
package b.c.f.a.d;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class d_2 {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "mlkit-worker");
        thread.setDaemon(true);
        return thread;
    });

    public final Supplier<Executor> a = () -> WORKER;
}
