/*
 * Until ensureInit finds a context, ids live only in the static fields. Once prefs exist, a stored
 * id wins, and an id known only in memory is written out. The getters don't call ensureInit
 * themselves.
 */
package sdk.core.internal.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's own device id and tid: each is made once, then kept in the app's
 * shared preferences (in memory only until a context is known).
 */
public final class DeviceIdentity {
    private static final String PREFS_NAME = "sdk_identity";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_TID = "tid";

    private static SharedPreferences prefs;
    private static String deviceId;
    private static String tid;

    public static synchronized void ensureInit() {
        if (prefs != null) {
            return;
        }
        // While this context is null, prefs stay null and a later call tries again.
        Context context = app.analytics.device.DeviceIdentity.getInstance().getContext();
        if (context != null) {
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    public static synchronized String getOrCreateDeviceId() {
        deviceId = getOrCreate(KEY_DEVICE_ID, deviceId);
        return deviceId;
    }

    public static synchronized String getOrCreateTid() {
        tid = getOrCreate(KEY_TID, tid);
        return tid;
    }

    private static String getOrCreate(String key, String known) {
        // E.g. with "a1" in memory and "b2" stored, the result is "b2"; "a1" counts only when
        // nothing is stored.
        String value = prefs != null ? prefs.getString(key, known) : known;
        if (value == null || value.length() == 0) {
            // A random UUID without dashes: 32 hex characters.
            value = UUID.randomUUID().toString().replace("-", "");
        }
        if (prefs != null && !value.equals(prefs.getString(key, null))) {
            prefs.edit().putString(key, value).commit();
        }
        return value;
    }
}
