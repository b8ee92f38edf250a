/* Stand-in for ML Kit's event logger: events go to the Android log. */
package b.c.b.c.f.g;

import android.util.Log;

public final class u9 {
    private final String tag;

    public u9(String tag) {
        this.tag = tag;
    }

    public void a(String event) {
        Log.d(tag, event);
    }
}
