/*
 * Copies seven values from the caller's map into a new map under keys produced by StringCipher,
 * and adds the device id held in SdkPrefs and two empty entries. Missing inputs become empty
 * strings, except the last one, whose entry is written only when it is non-empty.
 */
package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;

import app.build.config.StringCipher;
import app.util.AppUtils;

import com.alipay.apmobilesecuritysdk.store.SdkPrefs;

import java.util.HashMap;
import java.util.Map;

public final class ExtraParamsBuilder {
    public static synchronized Map<String, String> buildExtraParams(Context ctx, Map<String, String> in) {
        Map<String, String> extra;
        String firstKey = StringCipher.decode("");
        String firstValue = AppUtils.getOrDefault(in, firstKey, "");
        String secondKey = StringCipher.decode("");
        String secondValue = AppUtils.getOrDefault(in, secondKey, "");
        String thirdKey = StringCipher.decode("");
        String thirdValue = AppUtils.getOrDefault(in, thirdKey, "");
        String fourthKey = StringCipher.decode("");
        String fourthValue = AppUtils.getOrDefault(in, fourthKey, "");
        String fifthKey = StringCipher.decode("");
        String fifthValue = AppUtils.getOrDefault(in, fifthKey, "");
        String sixthKey = StringCipher.decode("");
        String sixthValue = AppUtils.getOrDefault(in, sixthKey, "");
        // The device id comes from SdkPrefs, not from the input map.
        String storedDid = SdkPrefs.getDeviceId(ctx);
        String optionalKey = StringCipher.decode("");
        String optionalValue = AppUtils.getOrDefault(in, optionalKey, "");
        extra = new HashMap<>();
        extra.put(StringCipher.decode(""), firstValue);
        extra.put(StringCipher.decode(""), secondValue);
        extra.put(StringCipher.decode(""), "");
        extra.put(StringCipher.decode(""), storedDid);
        extra.put(StringCipher.decode(""), thirdValue);
        // Inputs are not written in the order they were read: the sixth value is placed before the
        // fourth and fifth.
        extra.put(StringCipher.decode(""), sixthValue);
        extra.put(StringCipher.decode(""), "");
        extra.put(StringCipher.decode(""), fourthValue);
        extra.put(StringCipher.decode(""), fifthValue);
        // Only added when the caller supplied a value.
        if (AppUtils.isNotEmpty(optionalValue)) {
            extra.put(StringCipher.decode(""), optionalValue);
        }
        return extra;
    }
}
