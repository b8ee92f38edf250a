/* Stand-in for CameraX's future utilities: the step that maps a future's value with a Function. */
package e.e.b.e2.y1.d;

import androidx.arch.core.util.Function;

public final class f_2<I, O> {
    private final Function<I, O> function;

    public f_2(Function<I, O> function) {
        this.function = function;
    }

    public O apply(I input) {
        return function.apply(input);
    }
}
