/* Stand-in for CameraX's logger: its minimum log level. */
package e.e.b;

public final class s1 {
    public static int a = 3;
}
