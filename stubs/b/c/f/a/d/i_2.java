/* Stand-in for ML Kit's context: one component of each class, made on first request. */
package b.c.f.a.d;

import java.util.HashMap;
import java.util.Map;

public final class i_2 {
    private static final i_2 INSTANCE = new i_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static i_2 c() {
        return INSTANCE;
    }

    public synchronized <T> T a(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
