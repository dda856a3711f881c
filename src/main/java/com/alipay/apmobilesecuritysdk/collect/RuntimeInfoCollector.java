package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;

import app.build.config.StringCipher;
import app.sdk.security.common.core.device.DeviceInfo;
import app.device.DeviceInfo3;

import com.alipay.apmobilesecuritysdk.logging.ProbeStub;

import java.util.HashMap;
import java.util.Map;

public final class RuntimeInfoCollector {
    public static synchronized Map<String, String> probeParams() {
        Map<String, String> params;
        params = new HashMap<>();
        try {
            String key = StringCipher.decode("");
            new ProbeStub();
            params.put(key, "");
        } catch (Throwable th) {
        }
        return params;
    }

    public static synchronized Map<String, String> buildSystemParams(Context ctx) {
        Map<String, String> params;
        DeviceInfo3.getInstance();
        DeviceInfo.getInstance();
        params = new HashMap<>();
        params.put(StringCipher.decode(""), DeviceInfo3.getDefaultValue());
        params.put(StringCipher.decode(""), StringCipher.decode(DeviceInfo3.isRooted() ? "" : ""));
        params.put(StringCipher.decode(""), StringCipher.decode(DeviceInfo3.isEmulator(ctx) ? "" : ""));
        params.put(StringCipher.decode(""), DeviceInfo3.getBrand());
        params.put(StringCipher.decode(""), DeviceInfo3.getBoard());
        params.put(StringCipher.decode(""), DeviceInfo3.getDevice());
        params.put(StringCipher.decode(""), DeviceInfo3.getDisplay());
        params.put(StringCipher.decode(""), DeviceInfo3.getIncremental());
        params.put(StringCipher.decode(""), DeviceInfo3.getManufacturer());
        params.put(StringCipher.decode(""), DeviceInfo3.getModel());
        params.put(StringCipher.decode(""), DeviceInfo3.getProduct());
        params.put(StringCipher.decode(""), DeviceInfo3.getRelease());
        params.put(StringCipher.decode(""), DeviceInfo3.getSdkVersion());
        params.put(StringCipher.decode(""), DeviceInfo3.getTags());
        params.put(StringCipher.decode(""), DeviceInfo3.getPlatformProperty());
        params.put(StringCipher.decode(""), DeviceInfo.getOsRelease());
        return params;
    }
}
