/* Stand-in for ML Kit's executor selector: its default executor is one background worker thread. */
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class ExecutorSelector {
    private static final Executor WORKER = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "mlkit-worker");
        thread.setDaemon(true);
        return thread;
    });

    public final Supplier<Executor> defaultExecutor = () -> WORKER;
}
