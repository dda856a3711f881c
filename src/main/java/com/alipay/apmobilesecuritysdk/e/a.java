/*
 * Saves a three-field record b as a JSON object both to an encrypted store that needs a Context
 * and to a plain JSON value store, and reads it back. Every write goes to both stores. b() reads
 * only the JSON store, c(Context) reads only the encrypted one, and b(Context) tries the encrypted
 * store first and then falls back. Clearing writes an empty string to both stores.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import app.build.config.StringCipher;
import app.util.AppUtils;
import com.alipay.apmobilesecuritysdk.logging.DiagnosticLogger;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;

import org.json.JSONObject;

public final class a {

    public static synchronized void a() {
    }

    /**
     * Returns null for blank input or unparsable JSON, after logging the error; a missing key
     * becomes an empty string through optString.
     */
    private static b a(String json) {
        b triple = null;
        try {
            if (!AppUtils.isBlank(json)) {
                JSONObject result = new JSONObject(json);

                triple = new b(result.optString(StringCipher.decode("")), result.optString(StringCipher.decode("")), result.optString(StringCipher.decode("")));
            }
        } catch (Exception e) {
            DiagnosticLogger.logException(e);
        }
        return triple;
    }

    /**
     * An empty string is written instead of removing the entry; every reader treats a blank value
     * as absent and returns null.
     */
    public static synchronized void a(Context context) {
        SecureStore.writeEncrypted(context, StringCipher.decode(""), StringCipher.decode(""), "");
        SecureStore.writeJsonValue(StringCipher.decode(""), StringCipher.decode(""), "");
    }

    /**
     * Field a, b and c go under the same keys that the parser reads back. A null triple throws
     * inside the try and is only logged, so nothing is stored.
     */
    public static synchronized void a(Context context, b triple) {
        try {
            JSONObject object = new JSONObject();

            object.put(StringCipher.decode(""), triple.a);
            object.put(StringCipher.decode(""), triple.b);
            object.put(StringCipher.decode(""), triple.c);

            String json = object.toString();

            SecureStore.writeEncrypted(context, StringCipher.decode(""), StringCipher.decode(""), json);
            SecureStore.writeJsonValue(StringCipher.decode(""), StringCipher.decode(""), json);
        } catch (Exception e) {
            DiagnosticLogger.logException(e);
        }
    }

    public static synchronized b b() {
        String json = SecureStore.readJsonValue(StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(json)) {
            return null;
        }
        return a(json);
    }

    /**
     * Falls back to the JSON store only when the encrypted value is blank, not when it fails to
     * parse.
     */
    public static synchronized b b(Context context) {
        String json = SecureStore.readDecrypted(context, StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(json)) {
            json = SecureStore.readJsonValue(StringCipher.decode(""), StringCipher.decode(""));
        }
        return a(json);
    }

    public static synchronized b c(Context context) {
        String json = SecureStore.readDecrypted(context, StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(json)) {
            return null;
        }
        return a(json);
    }
}
