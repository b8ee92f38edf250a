/* Stand-in for ML Kit's logger factory. */
package b.c.b.c.f.g;

public final class ea {
    public static u9 a(String name) {
        return new u9(name);
    }
}
