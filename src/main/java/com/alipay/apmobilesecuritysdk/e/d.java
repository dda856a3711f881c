/*
 * Saves a five-field record c as a JSON object both to an encrypted store that needs a Context and
 * to a plain JSON value store, and reads it back. Every write updates both stores. b() reads only
 * the JSON store, c(Context) reads only the encrypted one, and b(Context) prefers the encrypted
 * copy and falls back to the JSON copy. Clearing blanks both entries.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import app.build.config.StringCipher;
import app.util.AppUtils;
import com.alipay.apmobilesecuritysdk.logging.DiagnosticLogger;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;

import org.json.JSONObject;

public final class d {

    public static synchronized void a() {
    }

    /**
     * Gives null on blank input or a parse error, which is logged; any key missing from the JSON
     * becomes an empty string rather than failing the parse.
     */
    private static c a(String json) {
        c quintuple = null;
        try {
            if (!AppUtils.isBlank(json)) {
                JSONObject result = new JSONObject(json);

                quintuple = new c(result.optString(StringCipher.decode("")), result.optString(StringCipher.decode("")), result.optString(StringCipher.decode("")), result.optString(StringCipher.decode("")), result.optString(StringCipher.decode("")));
            }
        } catch (Exception e) {
            DiagnosticLogger.logException(e);
        }
        return quintuple;
    }

    /**
     * Stores empty strings rather than deleting; readers see blank as absent, so later reads
     * return null.
     */
    public static synchronized void a(Context context) {
        SecureStore.writeEncrypted(context, StringCipher.decode(""), StringCipher.decode(""), "");
        SecureStore.writeJsonValue(StringCipher.decode(""), StringCipher.decode(""), "");
    }

    /**
     * Fields a to e are written under the keys the parser reads back in the same order. A null
     * quintuple throws inside the try and is only logged, leaving both stores unchanged.
     */
    public static synchronized void a(Context context, c quintuple) {
        try {
            JSONObject object = new JSONObject();

            object.put(StringCipher.decode(""), quintuple.a);
            object.put(StringCipher.decode(""), quintuple.b);
            object.put(StringCipher.decode(""), quintuple.c);
            object.put(StringCipher.decode(""), quintuple.d);
            object.put(StringCipher.decode(""), quintuple.e);

            String json = object.toString();

            SecureStore.writeEncrypted(context, StringCipher.decode(""), StringCipher.decode(""), json);
            SecureStore.writeJsonValue(StringCipher.decode(""), StringCipher.decode(""), json);
        } catch (Exception e) {
            DiagnosticLogger.logException(e);
        }
    }

    public static synchronized c b() {
        String json = SecureStore.readJsonValue(StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(json)) {
            return null;
        }
        return a(json);
    }

    /**
     * Only a blank encrypted value triggers the fallback; an encrypted value that is present but
     * malformed still yields null.
     */
    public static synchronized c b(Context context) {
        String json = SecureStore.readDecrypted(context, StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(json)) {
            json = SecureStore.readJsonValue(StringCipher.decode(""), StringCipher.decode(""));
        }
        return a(json);
    }

    public static synchronized c c(Context context) {
        String json = SecureStore.readDecrypted(context, StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(json)) {
            return null;
        }
        return a(json);
    }

}
