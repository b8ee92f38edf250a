/* Stand-in for CameraX's chained future: run as a listener of the input future, it maps the input's
   value and completes mDelegate, the output. */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ChainingListenableFuture<I, O> implements ListenableFuture<O>, Runnable {
    public final ResolvableFuture<O> mDelegate = ResolvableFuture.create();
    private final TransformFunction<I, O> function;
    private final ListenableFuture<I> input;

    public ChainingListenableFuture(TransformFunction<I, O> function, ListenableFuture<I> input) {
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            // A cancelled input makes the output fail with a CancellationException instead of
            // cancelling the output as CameraX does.
            mDelegate.set(function.apply(input.get()));
        } catch (ExecutionException e) {
            mDelegate.setException(e.getCause());
        } catch (InterruptedException | RuntimeException e) {
            mDelegate.setException(e);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        mDelegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Only the output is cancelled here, while CameraX also cancels the input future.
        return mDelegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return mDelegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return mDelegate.isDone();
    }

    @Override
    public O get() throws InterruptedException, ExecutionException {
        return mDelegate.get();
    }

    @Override
    public O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return mDelegate.get(timeout, unit);
    }
}
