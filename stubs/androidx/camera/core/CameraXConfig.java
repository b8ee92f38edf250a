/* Stand-in for CameraX's configuration: options by key, and the provider of a configuration. */
package androidx.camera.core;

import java.util.Map;

public final class CameraXConfig {
    public static final String OPTION_MIN_LOGGING_LEVEL = "camerax.core.appConfig.minimumLoggingLevel";
    private final Map<String, Object> options;

    public CameraXConfig(Map<String, Object> options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(String option, T valueIfMissing) {
        // The stub keys options by plain strings, while CameraX keys them by Config.Option
        // objects.
        return options.containsKey(option) ? (T) options.get(option) : valueIfMissing;
    }

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
