/* Stand-in for CameraX's future utilities: the step that maps a future's value with a Function. */
package androidx.camera.core.impl.utils.futures;

import androidx.arch.core.util.Function;

public final class TransformFunction<I, O> {
    private final Function<I, O> function;

    public TransformFunction(Function<I, O> function) {
        this.function = function;
    }

    public O apply(I input) {
        return function.apply(input);
    }
}
