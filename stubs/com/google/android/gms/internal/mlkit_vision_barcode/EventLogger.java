/* Stand-in for ML Kit's event logger and its factory: events go to the Android log. */
package com.google.android.gms.internal.mlkit_vision_barcode;

import android.util.Log;

public final class EventLogger {
    private final String tag;

    private EventLogger(String tag) {
        this.tag = tag;
    }

    public static EventLogger forLibrary(String name) {
        return new EventLogger(name);
    }

    public void log(String event) {
        Log.d(tag, event);
    }
}
