/* Stand-in for CameraX's chained future: run as a listener of the input future, it maps the input's
   value and completes n, the output. */
package e.e.b.e2.y1.d;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class c_2<I, O> implements ListenableFuture<O>, Runnable {
    public final ResolvableFuture<O> n = ResolvableFuture.create();
    private final f_2<I, O> function;
    private final ListenableFuture<I> input;

    public c_2(f_2<I, O> function, ListenableFuture<I> input) {
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            n.set(function.apply(input.get()));
        } catch (ExecutionException e) {
            n.setException(e.getCause());
        } catch (InterruptedException | RuntimeException e) {
            n.setException(e);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        n.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return n.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return n.isCancelled();
    }

    @Override
    public boolean isDone() {
        return n.isDone();
    }

    @Override
    public O get() throws InterruptedException, ExecutionException {
        return n.get();
    }

    @Override
    public O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return n.get(timeout, unit);
    }
}
