/*
 * Builds and caches one sorted map of device and environment parameters, and derives a hex digest
 * from a chosen subset of it. The first call to a(Context, Map) or b fills the shared static map
 * a_3 through c from four collectors. Later calls reuse that map and only merge fresh probe values
 * on top. a() drops the cache so the next call rebuilds it, and every public method locks on the
 * class, so building and reading never interleave.
 */
package com.alipay.apmobilesecuritysdk.d;

import android.content.Context;

import app.build.config.StringCipher;
import app.crypto.HashUtils;
import com.alipay.apmobilesecuritysdk.collect.BaseParamsBuilder;
import com.alipay.apmobilesecuritysdk.collect.DeviceInfoCollector;
import com.alipay.apmobilesecuritysdk.collect.ExtraParamsBuilder;
import com.alipay.apmobilesecuritysdk.collect.RuntimeInfoCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class e {

    /**
     * Shared cache; null until the first build and again after a(), so every reader must go
     * through a(Context, Map) first.
     */
    private static Map<String, String> a_3 = null;

    // Keys whose values are joined and digested in b(Context, Map)
    private static final String[] b_3 = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};

    /**
     * Sorts the keys ascending and writes key, a decoded separator and value for each entry, with
     * a decoded delimiter before every entry but the first. A null value is written as an empty
     * string, so {"x": null, "a": "1"} gives "a", sep, "1", delim, "x", sep. An empty map yields
     * an empty string.
     */
    private static String a(Map<String, String> input) {
        StringBuffer buffer = new StringBuffer();

        List<String> keys = new ArrayList<>(input.keySet());
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = input.get(key);
            if (value == null) {
                value = "";
            }

            buffer.append((i != 0 ? StringCipher.decode("") : "") + key + StringCipher.decode("") + value);
        }

        return buffer.toString();
    }

    /**
     * Returns the cached map itself, so a caller that edits it edits the cache. Probe values are
     * merged on every call and overwrite same-named keys from the build.
     */
    public static synchronized Map<String, String> a(Context context, Map<String, String> params) {
        if (a_3 == null) {
            // params only matter on this first build; later calls ignore them until a() clears the
            // cache.
            c(context, params);
        }
        a_3.putAll(RuntimeInfoCollector.probeParams());
        return a_3;
    }

    public static synchronized void a() {
        a_3 = null;
    }

    /**
     * Refreshes the cache, then keeps only the b_3 keys that are present. Absent keys are skipped
     * rather than hashed as empty, so the digest stays the same for the same values and changes
     * when any listed key appears or disappears.
     */
    public static synchronized String b(Context context, Map<String, String> paramMap) {
        a(context, paramMap);

        Map<String, String> relevantParams = new TreeMap<>();

        for (String key : b_3) {
            if (a_3.containsKey(key)) {
                relevantParams.put(key, a_3.get(key));
            }
        }

        String raw = a(relevantParams);
        return HashUtils.digestHex(raw);
    }

    /**
     * Later collectors overwrite earlier ones on a key clash: base params beat device params,
     * device beats system, and system beats extra, so reordering these calls changes the values
     * stored.
     */
    private static synchronized void c(Context context, Map<String, String> paramMap) {
        a_3 = new TreeMap<String, String>();
        a_3.putAll(ExtraParamsBuilder.buildExtraParams(context, paramMap));
        a_3.putAll(RuntimeInfoCollector.buildSystemParams(context));
        a_3.putAll(DeviceInfoCollector.buildDeviceParams(context));
        a_3.putAll(BaseParamsBuilder.buildBaseParams(context, paramMap));
    }
}
