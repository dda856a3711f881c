/*
 * Loads a five-field device record f, reading the encrypted store first and falling back to the
 * plain JSON store when that value is blank. A null context, a blank value in both stores, or any
 * parse error gives null.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;

import app.build.config.StringCipher;
import app.util.AppUtils;
import com.alipay.apmobilesecuritysdk.logging.DiagnosticLogger;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;

import org.json.JSONObject;

public final class e {

    public static f a(Context context) {
        if (context == null) {
            return null;
        }
        String cachedValue = SecureStore.readDecrypted(context, StringCipher.decode(""), StringCipher.decode(""));
        if (AppUtils.isBlank(cachedValue)) {
            cachedValue = SecureStore.readJsonValue(StringCipher.decode(""), StringCipher.decode(""));
        }
        if (AppUtils.isBlank(cachedValue)) {
            return null;
        } else {
            try {
                // getString throws when a key is missing, so a single absent field discards the
                // whole record and returns null, unlike the optString readers in a and d.
                JSONObject json = new JSONObject(cachedValue);

                f device = new f();
                device.a(json.getString(StringCipher.decode("")));
                device.b(json.getString(StringCipher.decode("")));
                device.c(json.getString(StringCipher.decode("")));
                device.d(json.getString(StringCipher.decode("")));
                device.e(json.getString(StringCipher.decode("")));
                return device;
            } catch (Exception e) {
                DiagnosticLogger.logException(e);
            }
        }
        return null;
    }
}
