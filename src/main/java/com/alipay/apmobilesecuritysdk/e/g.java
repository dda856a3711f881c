/*
 * Keeps string values encrypted in one private SharedPreferences file under a decoded prefix plus
 * the caller's key, and decrypts them on read. Reads and writes both take their key from
 * CryptoUtils.extractKey, so values only round-trip while that key stays the same.
 */
package com.alipay.apmobilesecuritysdk.e;

import android.content.Context;
import android.content.SharedPreferences;

import app.build.config.StringCipher;
import app.prefs.PrefsHelper;
import app.util.AppUtils;
import app.crypto.CryptoUtils;

public final class g {

    public static synchronized void a() {
    }

    /**
     * Never returns null: a missing entry, or a decryption result that is blank, both come back as
     * an empty string.
     */
    public static synchronized String a(Context context, String key) {
        String encrypted = PrefsHelper.getString2(context, StringCipher.decode(""), StringCipher.decode("") + key, "");
        if (AppUtils.isBlank(encrypted)) {
            return "";
        }
        String value = CryptoUtils.decrypt(CryptoUtils.extractKey(), encrypted);
        if (AppUtils.isBlank(value)) {
            return "";
        }
        return value;
    }

    /**
     * Clears the whole preferences file, including every stored key rather than just one, and
     * commits synchronously.
     */
    public static synchronized void a(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.clear();
            editor.commit();
        }
    }

    /**
     * The prefix added to the key must match the one used when reading. Errors from encryption or
     * storage go to the catch below, so the caller cannot tell whether the write happened.
     */
    public static synchronized void a(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(StringCipher.decode(""), Context.MODE_PRIVATE).edit();
            if (editor != null) {
                editor.putString(StringCipher.decode("") + key, CryptoUtils.encrypt(CryptoUtils.extractKey(), value));
                editor.commit();
            }
        } catch (Throwable t) {
            // write failures are ignored
        }
    }

}
