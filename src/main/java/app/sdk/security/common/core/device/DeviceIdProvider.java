/*
 * Fetches the id from UTDevice.getUtdid and turns both null and any thrown error into "", so
 * callers always get a string.
 */
package app.sdk.security.common.core.device;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

// The SDK's device id: the utdid of the device, "" when there is none.
public final class DeviceIdProvider {
    /**
     * An eager instance with no state; getDeviceId itself is static.
     */
    private static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    private DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        return INSTANCE;
    }

    public static String getDeviceId(Context context) {
        try {
            String id = UTDevice.getUtdid(context);
            return id == null ? "" : id;
        } catch (Throwable t) {
            return "";
        }
    }
}
