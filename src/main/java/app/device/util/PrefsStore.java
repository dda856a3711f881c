/*
 * Stores string preferences in the default SharedPreferences, encrypted with CipherUtil using a
 * key prefix from the package name plus the preference key. Every public method synchronizes on
 * the class and logs failures instead of throwing them. Save and load also record a report entry
 * when the cipher yields an empty result for non-empty input.
 */
package app.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.analytics.device.ReportPayload;
import app.build.config.StringCipher;
import sdk.core.internal.crypto.CipherUtil;
import app.tags.config.report.diagnostics.LogFacade;

public class PrefsStore {
    /**
     * Computed once per process on first use and reused for every later context.
     */
    private static String packagePrefix;

    // Cipher key derived from the package name, cut to 24 characters
    private static String getKeyPrefix(Context context) {
        if (TextUtils.isEmpty(packagePrefix)) {
            String prefix = "";
            try {
                prefix = context.getApplicationContext().getPackageName();
            } catch (Throwable e) {
                Logger.logException(e);
            }
            prefix += StringCipher.decode("");
            // If the package name cannot be read, only the decoded suffix remains; substring
            // throws when the combined string is under 24 characters, and the caller's catch logs
            // that.
            packagePrefix = prefix.substring(0, 24);
        }
        return packagePrefix;
    }

    public static synchronized void removePreference(Context context, String key) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // apply writes asynchronously, so the removal may reach disk after this method
            // returns.
            preferences.edit().remove(key).apply();
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }

    public static synchronized boolean hasPreference(Context context, String key) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.contains(key);
        } catch (Throwable e) {
            Logger.logException(e);
        }
        return false;
    }

    public static synchronized void savePreference(ReportPayload logCache, Context context, String key, String value) {
        try {
            String encryptedValue = CipherUtil.encrypt(getKeyPrefix(context), value, key);

            // An empty encryption result for a non-empty value is recorded, yet the empty string
            // is still stored below.
            if (TextUtils.isEmpty(encryptedValue) && !TextUtils.isEmpty(value)) {
                LogFacade.record(logCache,
                        StringCipher.decode(""),
                        StringCipher.decode(""),
                        String.format(StringCipher.decode(""), key, value));
            }

            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encryptedValue).apply();
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }

    public static synchronized String loadPreference(ReportPayload logCache, Context context, String key, String defaultValue) {
        String decrypted = null;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Null marks an absent key, which returns defaultValue; an empty stored string skips
            // decryption and returns null instead.
            String encryptedValue = preferences.getString(key, null);
            if (encryptedValue == null) {
                return defaultValue;
            }

            if (!TextUtils.isEmpty(encryptedValue)) {
                String keyPrefix = getKeyPrefix(context);
                decrypted = CipherUtil.decrypt(keyPrefix, encryptedValue, key);
            }

            // A stored value that decrypts to nothing is recorded and then returned as null or
            // empty, not as defaultValue.
            if (!TextUtils.isEmpty(encryptedValue) && TextUtils.isEmpty(decrypted)) {
                LogFacade.record(logCache,
                        StringCipher.decode(""),
                        StringCipher.decode(""),
                        String.format(StringCipher.decode(""), key, encryptedValue));
            }
        } catch (Exception e) {
            // Only Exception is caught here, whereas the other methods catch Throwable; on failure
            // whatever decrypted held is returned.
            Logger.logException(e);
        }
        return decrypted;
    }
}
