/*
 * Gathers device identifiers and hardware, storage, network, battery and locale readings into a
 * new string map. It reads four identifiers from DeviceInfo. Any that are blank are replaced from
 * the record returned by e.e.a, when that record exists. The merged identifiers are written as one
 * JSON string to SecureStore twice. A failure while persisting is logged and does not stop
 * collection.
 */
package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;

import app.build.config.StringCipher;
import app.sdk.security.common.core.device.DeviceInfo;
import app.util.AppUtils;

import com.alipay.apmobilesecuritysdk.logging.DiagnosticLogger;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DeviceInfoCollector {
    public static Map<String, String> buildDeviceParams(Context ctx) {
        Map<String, String> params;
        // inst is needed only for countCpuCores, the one instance call below; every other
        // DeviceInfo read is static.
        DeviceInfo inst = DeviceInfo.getInstance();
        params = new HashMap<>();
        // saved may be null, in which case every fallback below is skipped.
        com.alipay.apmobilesecuritysdk.e.f saved = com.alipay.apmobilesecuritysdk.e.e.a(ctx);
        String imei = DeviceInfo.getDeviceId(ctx);
        String imsi = DeviceInfo.getSubscriberId(ctx);
        String mac = DeviceInfo.getWifiMacAddress(ctx);
        String aid = DeviceInfo.getAndroidId(ctx);
        // Identifiers that cannot be read now fall back to the stored record.
        if (saved != null) {
            // Each identifier is checked on its own, so the result can mix live and stored values,
            // for example a live Android id with a stored MAC.
            if (AppUtils.isBlank(imei)) {
                imei = saved.getDeviceId();
            }
            if (AppUtils.isBlank(imsi)) {
                imsi = saved.getSubscriberId();
            }
            if (AppUtils.isBlank(mac)) {
                mac = saved.getWifiMac();
            }
            if (AppUtils.isBlank(aid)) {
                aid = saved.getAndroidId();
            }
        }
        // The merged values are rebuilt into a new record with an empty fourth field. This record
        // only feeds the JSON written below, while the returned map uses the local variables.
        com.alipay.apmobilesecuritysdk.e.f record = new com.alipay.apmobilesecuritysdk.e.f(imei, imsi, mac, "", aid);
        // A null ctx skips persistence only; collection below still runs with it.
        if (ctx != null) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringCipher.decode(""), record.getDeviceId());
                json.put(StringCipher.decode(""), record.getSubscriberId());
                json.put(StringCipher.decode(""), record.getWifiMac());
                json.put(StringCipher.decode(""), record.getExtra());
                json.put(StringCipher.decode(""), record.getAndroidId());
                // The same JSON string is passed to both stores, so they receive identical
                // content.
                String jsonStr = json.toString();
                SecureStore.writeJsonValue(StringCipher.decode(""), StringCipher.decode(""), jsonStr);
                SecureStore.writeEncrypted(ctx, StringCipher.decode(""), StringCipher.decode(""), jsonStr);
            } catch (Exception ex) {
                // Any failure while building or writing the JSON is only logged, and the method
                // still returns the full parameter map.
                DiagnosticLogger.logException(ex);
            }
        }
        // The identifiers put here are the merged values, matching what was persisted above.
        params.put(StringCipher.decode(""), imei);
        params.put(StringCipher.decode(""), imsi);
        params.put(StringCipher.decode(""), DeviceInfo.getSensorHash(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getScreenResolution(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getScreenWidth(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getScreenHeight(ctx));
        params.put(StringCipher.decode(""), mac);
        params.put(StringCipher.decode(""), DeviceInfo.getScreenDensity(ctx));
        params.put(StringCipher.decode(""), aid);
        params.put(StringCipher.decode(""), DeviceInfo.getCpuInfoValue());
        params.put(StringCipher.decode(""), inst.countCpuCores());
        params.put(StringCipher.decode(""), DeviceInfo.getCpuSerial());
        params.put(StringCipher.decode(""), DeviceInfo.getProcNumericValue());
        params.put(StringCipher.decode(""), DeviceInfo.getTotalStorage());
        params.put(StringCipher.decode(""), DeviceInfo.getRamSize());
        // This entry and one further below are always set to an empty string.
        params.put(StringCipher.decode(""), "");
        params.put(StringCipher.decode(""), DeviceInfo.getNetworkType(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getSystemProperty());
        params.put(StringCipher.decode(""), "");
        params.put(StringCipher.decode(""), DeviceInfo.getSerialNumber(ctx));
        // Sensor data goes through AppUtils.compressToBase64 rather than being stored as returned.
        params.put(StringCipher.decode(""), AppUtils.compressToBase64(DeviceInfo.getSensorsJson(ctx)));
        params.put(StringCipher.decode(""), DeviceInfo.getNetworkOperatorName(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getFileExistenceMask());
        params.put(StringCipher.decode(""), DeviceInfo.getFileKeywordFlags());
        params.put(StringCipher.decode(""), DeviceInfo.getSystemPropertyFlags());
        params.put(StringCipher.decode(""), DeviceInfo.getRootFlags());
        params.put(StringCipher.decode(""), DeviceInfo.getAppFlags());
        params.put(StringCipher.decode(""), DeviceInfo.getBootTime());
        params.put(StringCipher.decode(""), DeviceInfo.getUptime());
        params.put(StringCipher.decode(""), DeviceInfo.getLastModifiedTime(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getBatteryStatus(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getBatteryLevel(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getTimeZoneName());
        params.put(StringCipher.decode(""), DeviceInfo.getLocale());
        params.put(StringCipher.decode(""), DeviceInfo.getWifiState(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getAudioState(ctx));
        params.put(StringCipher.decode(""), DeviceInfo.getAvailableDataStorage());
        params.put(StringCipher.decode(""), DeviceInfo.getAvailableMemory());
        params.put(StringCipher.decode(""), DeviceInfo.getWifiBssid(ctx));
        // The result is a HashMap, so entry order is unspecified and callers must look entries up
        // by key.
        return params;
    }
}
