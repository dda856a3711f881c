/*
 * Encrypts and decrypts string values kept in two places: a JSON object of encrypted entries
 * stored under a named property, and named preference entries reached through PrefsHelper. Every
 * value passes through CryptoUtils with the key from CryptoUtils.extractKey, so a read only yields
 * plain text for a value written with that same key. The property pair runs under the class lock,
 * and a write merges into the JSON already stored. The preference pair takes no lock. Every method
 * swallows failures, so callers get null or a silent no-op instead of an exception.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import app.crypto.CryptoUtils;
import app.util.AppUtils;
import app.util.ExternalStorage;
import app.prefs.PrefsHelper;
import app.prefs.PropertyReader;
import app.build.config.StringCipher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SecureStore {

    /**
     * Returns null for blank arguments, a blank or unparsable property, a missing key (getString
     * throws and the catch handles it), a blank entry or a failed decrypt, so a caller cannot tell
     * these cases apart.
     */
    public static String readJsonValue(String property, String key) {
        synchronized (SecureStore.class) {
            if (AppUtils.isBlank(property) || AppUtils.isBlank(key)) {
                return null;
            }
            try {
                String rawJson = PropertyReader.readProperty(property);
                if (AppUtils.isBlank(rawJson)) {
                    return null;
                }
                JSONObject jsonObject = new JSONObject(rawJson);
                String encryptedValue = jsonObject.getString(key);
                if (AppUtils.isBlank(encryptedValue)) {
                    return null;
                }
                return CryptoUtils.decrypt(CryptoUtils.extractKey(), encryptedValue);
            } catch (Throwable t) {
                return null;
            }
        }
    }

    /**
     * The read, merge and write happen under the class lock so that concurrent writers to one
     * property do not drop each other's entries; for example, stored {"a":x} plus key "b" becomes
     * {"a":x,"b":enc(value)}.
     */
    public static void writeJsonValue(String property, String key, String value) {
        synchronized (SecureStore.class) {
            if (AppUtils.isBlank(property) || AppUtils.isBlank(key)) {
                return;
            }
            try {
                String existingJson = PropertyReader.readProperty(property);
                JSONObject jsonObject = new JSONObject();
                if (AppUtils.isNotBlank(existingJson)) {
                    try {
                        jsonObject = new JSONObject(existingJson);
                    } catch (Exception ignored) {
                        // Stored text that does not parse is replaced by an empty object, so its
                        // other entries are lost on this write.
                        jsonObject = new JSONObject();
                    }
                }
                jsonObject.put(key, CryptoUtils.encrypt(CryptoUtils.extractKey(), value));
                String encryptedJson = jsonObject.toString();
                try {
                    // A failure to set the system property is ignored, and the external-storage
                    // cleanup below still runs.
                    System.setProperty(property, encryptedJson);
                } catch (Throwable ignored) { }
                // Removes the file copy kept on external storage, if any.
                if (ExternalStorage.isAvailable()) {
                    // The path is relative to the external storage root: a decoded directory name
                    // joined with the property name.
                    String filePath = StringCipher.decode("") + File.separator + property;
                    try {
                        if (ExternalStorage.isAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), filePath);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    } catch (Exception ignored) { }
                }
            } catch (Throwable ignored) { }
        }
    }

    /**
     * Unlike readJsonValue this takes no lock; a null context or blank names return null, and any
     * failure leaves result null.
     */
    public static String readDecrypted(Context context, String propertyName, String key) {
        String result = null;
        if (context != null && !AppUtils.isBlank(propertyName) && !AppUtils.isBlank(key)) {
            try {
                String encrypted = PrefsHelper.getString2(context, propertyName, key, "");
                if (AppUtils.isBlank(encrypted)) {
                    return null;
                }
                result = CryptoUtils.decrypt(CryptoUtils.extractKey(), encrypted);
            } catch (Throwable th) {
            }
        }
        return result;
    }

    /**
     * Only this one key is handed to putStrings, inside a single-entry map; a null context or
     * blank names make the call a no-op, and encryption errors are swallowed.
     */
    public static void writeEncrypted(Context context, String propertyName, String key, String value) {
        if (!AppUtils.isBlank(propertyName) && !AppUtils.isBlank(key) && context != null) {
            try {
                String encrypted = CryptoUtils.encrypt(CryptoUtils.extractKey(), value);
                Map<String, String> m = new HashMap<>();
                m.put(key, encrypted);
                PrefsHelper.putStrings(context, propertyName, m);
            } catch (Throwable th) {
            }
        }
    }
}
