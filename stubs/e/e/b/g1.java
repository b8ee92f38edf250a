/* Stand-in for CameraX's configuration: options by key, and the provider of a configuration. */
package e.e.b;

import java.util.Map;

public final class g1 {
    public static final String x = "camerax.core.appConfig.minimumLoggingLevel";
    private final Map<String, Object> options;

    public g1(Map<String, Object> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public <T> T d(String option, T valueIfMissing) {
        return options.containsKey(option) ? (T) options.get(option) : valueIfMissing;
    }

    public interface b_2 {
        g1 getCameraXConfig();
    }
}
