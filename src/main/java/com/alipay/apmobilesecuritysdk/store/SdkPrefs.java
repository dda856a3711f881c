/*
 * Names and persists SDK values (times, alias, key, token, name, codes, a flag and a duration) as
 * strings through SecureStore, each under a decoded preference file name and a decoded entry key.
 * Most setters go through the private save helper, while readers call SecureStore.readString
 * directly. Timestamps for a caller's key are stored as decimal text under a decoded prefix plus
 * that key and parsed back, with 0 on any failure, a result SdkConfig.isRecentlyUpdated depends
 * on. getDeviceId keeps a device id in a static field, loading it from PrefsHelper or creating and
 * committing a new one.
 */
package com.alipay.apmobilesecuritysdk.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.crypto.HashUtils;
import app.util.AppUtils;
import app.prefs.SecureStore;
import app.prefs.PrefsHelper;
import app.build.config.StringCipher;

import java.util.UUID;

public class SdkPrefs {
    /**
     * Blank means not yet loaded; once set it is reused for the life of the process.
     */
    private static String cachedDeviceId = "";

    public static void saveBootTime(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    /**
     * Every save goes into the single preference file named by the decoded string, under the entry
     * key the caller chooses.
     */
    private static void save(Context context, String key, String value) {
        SecureStore.writeString(context, StringCipher.decode(""), key, value);
    }

    public static void saveAlias(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    public static void saveKey(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    public static void saveToken(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    public static void saveName(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    public static String readToken(Context context) {
        return SecureStore.readString(context, StringCipher.decode(""), StringCipher.decode(""));
    }

    public static String readAlias(Context context) {
        return SecureStore.readString(context, StringCipher.decode(""), StringCipher.decode(""));
    }

    public static boolean canUploadLogs(Context context) {
        String stored = SecureStore.readString(context, StringCipher.decode(""), StringCipher.decode(""));
        // Uploads are allowed only when the stored value equals a decoded marker; a missing value
        // gives false.
        return stored != null && StringCipher.decode("").equals(stored);
    }

    /**
     * Returns 0 for a blank, non-numeric or unreadable entry; for example "12345" gives 12345 and
     * "abc" gives 0.
     */
    public static long readTimestamp(Context context, String key) {
        try {
            String stored = SecureStore.readString(context, StringCipher.decode(""), StringCipher.decode("") + key);
            if (AppUtils.isBlank(stored)) {
                return 0L;
            }

            return Long.parseLong(stored);
        } catch (Throwable t) {
            return 0L;
        }
    }

    public static void saveTimestamp(Context context, String key, long timestamp) {
        // Stored as decimal text so that readTimestamp can parse it back, for example 12345
        // becomes "12345".
        SecureStore.writeString(context, StringCipher.decode(""), StringCipher.decode("") + key, String.valueOf(timestamp));
    }

    public static void saveValue(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    // Defaults to one day when nothing valid is stored.
    public static long getDurationMillis(Context context) {
        long duration = DateUtils.DAY_IN_MILLIS;
        String durationKey = StringCipher.decode("");
        String stored = SecureStore.readString(context, StringCipher.decode(""), durationKey);
        if (AppUtils.isNotBlank(stored)) {
            try {
                // Non-numeric text keeps the one-day default, but a negative number is returned as
                // it is, and SdkConfig.isRecentlyUpdated then uses one day instead.
                duration = Long.parseLong(stored);
            } catch (Exception ignored) {
            }
        }
        return duration;
    }

    public static void saveFlag(Context context, boolean isValid) {
        String flagValue = "";
        if (isValid) {
            flagValue = "";
        }
        save(context, StringCipher.decode(""), StringCipher.decode(flagValue));
    }

    public static String readValue(Context context) {
        return SecureStore.readString(context, StringCipher.decode(""), StringCipher.decode(""));
    }

    public static void saveCode(Context context, String value) {
        save(context, StringCipher.decode(""), value);
    }

    // Creates and persists a random device id when none is stored yet.
    public static String getDeviceId(Context context) {
        // The class lock makes concurrent first calls share one id rather than each generating and
        // writing its own.
        synchronized (SdkPrefs.class) {
            if (AppUtils.isBlank(cachedDeviceId)) {
                cachedDeviceId = PrefsHelper.getString2(context, StringCipher.decode(""), StringCipher.decode(""), "");
                if (AppUtils.isBlank(cachedDeviceId)) {
                    // A new id is a HashUtils hex digest of a random UUID, written with commit so
                    // that it is persisted before this method returns.
                    cachedDeviceId = HashUtils.digestHex(UUID.randomUUID().toString());
                    String prefsName = StringCipher.decode("");
                    String prefKey = StringCipher.decode("");
                    // If digestHex yields null, nothing is written and null is returned and
                    // cached.
                    if (cachedDeviceId != null) {
                        SharedPreferences.Editor editor =
                                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                        if (editor != null) {
                            editor.putString(prefKey, cachedDeviceId);
                            editor.commit();
                        }
                    }
                }
            }
            return cachedDeviceId;
        }
    }
}
