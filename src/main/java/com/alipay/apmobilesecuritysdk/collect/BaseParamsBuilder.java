/*
 * Builds a fresh map of base parameters: the context's package name, the device id from
 * DeviceIdProvider, two constant pairs, and one value copied from the caller's map, which becomes
 * an empty string when the caller did not supply it.
 */
package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;

import app.build.config.StringCipher;
import app.sdk.security.common.core.device.DeviceIdProvider;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public final class BaseParamsBuilder {
    public static synchronized Map<String, String> buildBaseParams(Context ctx, Map<String, String> input) {
        Map<String, String> baseParams;
        String inputKey = StringCipher.decode("");
        String inputValue = AppUtils.getOrDefault(input, inputKey, "");
        baseParams = new HashMap<>();
        baseParams.put(StringCipher.decode(""), ctx.getPackageName());
        String deviceIdKey = StringCipher.decode("");
        // The returned instance is discarded, because getDeviceId is called statically on the next
        // line.
        DeviceIdProvider.getInstance();
        baseParams.put(deviceIdKey, DeviceIdProvider.getDeviceId(ctx));
        baseParams.put(StringCipher.decode(""), StringCipher.decode(""));
        baseParams.put(StringCipher.decode(""), StringCipher.decode(""));
        baseParams.put(StringCipher.decode(""), inputValue);
        return baseParams;
    }
}
