/* Stand-in for CameraX's executors: the direct one runs a task on the calling thread. */
package e.b;

import java.util.concurrent.Executor;

public final class a {
    public static Executor h() {
        return Runnable::run;
    }
}
