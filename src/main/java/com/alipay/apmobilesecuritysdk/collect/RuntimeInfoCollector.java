/*
 * Two independent collectors each return a fresh string map. probeParams yields at most one entry,
 * with an empty value. buildSystemParams gathers root and emulator flags and build properties from
 * SystemInfo, plus the OS release from DeviceInfo. Both methods are static synchronized, so they
 * share the class lock and never run at the same time.
 */
package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;

import app.build.config.StringCipher;
import app.sdk.security.common.core.device.DeviceInfo;
import app.device.SystemInfo;

import com.alipay.apmobilesecuritysdk.logging.ProbeStub;

import java.util.HashMap;
import java.util.Map;

public final class RuntimeInfoCollector {
    public static synchronized Map<String, String> probeParams() {
        Map<String, String> params;
        params = new HashMap<>();
        try {
            String key = StringCipher.decode("");
            // If decoding the key or constructing ProbeStub throws, the Throwable is swallowed and
            // an empty map is returned.
            new ProbeStub();
            params.put(key, "");
        } catch (Throwable th) {
        }
        return params;
    }

    public static synchronized Map<String, String> buildSystemParams(Context ctx) {
        Map<String, String> params;
        // Both getInstance results are discarded, because every read below is static.
        SystemInfo.getInstance();
        DeviceInfo.getInstance();
        params = new HashMap<>();
        params.put(StringCipher.decode(""), SystemInfo.getDefaultValue());
        // Each of the two flags maps a boolean onto one of two decoded strings chosen by the
        // ternary.
        params.put(StringCipher.decode(""), StringCipher.decode(SystemInfo.isRooted() ? "" : ""));
        params.put(StringCipher.decode(""), StringCipher.decode(SystemInfo.isEmulator(ctx) ? "" : ""));
        params.put(StringCipher.decode(""), SystemInfo.getBrand());
        params.put(StringCipher.decode(""), SystemInfo.getBoard());
        params.put(StringCipher.decode(""), SystemInfo.getDevice());
        params.put(StringCipher.decode(""), SystemInfo.getDisplay());
        params.put(StringCipher.decode(""), SystemInfo.getIncremental());
        params.put(StringCipher.decode(""), SystemInfo.getManufacturer());
        params.put(StringCipher.decode(""), SystemInfo.getModel());
        params.put(StringCipher.decode(""), SystemInfo.getProduct());
        params.put(StringCipher.decode(""), SystemInfo.getRelease());
        params.put(StringCipher.decode(""), SystemInfo.getSdkVersion());
        params.put(StringCipher.decode(""), SystemInfo.getTags());
        params.put(StringCipher.decode(""), SystemInfo.getPlatformProperty());
        params.put(StringCipher.decode(""), DeviceInfo.getOsRelease());
        return params;
    }
}
