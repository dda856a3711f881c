/*
 * Deprecated entry points that return the device identifier as a string. getUtdid reads it from
 * the cached DeviceInfo, and getUtdidForUpdate asks UtdidStore to reload it or create it. Both
 * return a decoded default string when no identifier is found.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.util.StringUtils;

import app.build.config.StringCipher;

public class UTDevice {
    private static String readUtdid(Context context) {
        String out = StringCipher.decode("");
        DeviceInfo deviceInfo = DeviceInfoCache.getDeviceInfo(context);
        if (deviceInfo == null || StringUtils.isEmpty(deviceInfo.getUtdid())) {
            return out;
        }
        return deviceInfo.getUtdid();
    }

    private static String readStoredUtdid(Context context) {
        String out = StringCipher.decode("");
        // loadOrCreateUtdid re-reads every store on each call, and may generate and persist a new
        // identifier, instead of reusing the in-memory value that getValue keeps.
        String utdid = UtdidStore.getInstance(context).loadOrCreateUtdid();
        if (utdid == null || StringUtils.isEmpty(utdid)) {
            return out;
        }
        return utdid;
    }

    @Deprecated
    public static String getUtdid(Context context) {
        return readUtdid(context);
    }

    @Deprecated
    public static String getUtdidForUpdate(Context context) {
        return readStoredUtdid(context);
    }
}
