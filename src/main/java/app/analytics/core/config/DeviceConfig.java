/*
 * An eagerly created singleton with no state: getInstance always returns the same object, and the
 * private constructor stops any other instance.
 */
package app.analytics.core.config;

// The one configuration object that DeviceIdentity hands out.
public final class DeviceConfig {
    private static final DeviceConfig INSTANCE = new DeviceConfig();

    private DeviceConfig() {
    }

    public static DeviceConfig getInstance() {
        return INSTANCE;
    }
}
