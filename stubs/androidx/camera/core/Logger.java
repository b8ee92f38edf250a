/* Stand-in for CameraX's logger: its minimum log level. */
package androidx.camera.core;

public final class Logger {
    public static int sMinLogLevel = 3;
}
