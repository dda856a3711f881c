/*
 * Holds process-wide SDK settings in static fields (app name, session key, user id, bizSerial and
 * tid) together with a string cache, every access guarded by the class lock. The apply methods
 * copy fields from b or c objects, snapshot packs the current fields into a new c, and clear
 * resets everything to empty. isRecentlyUpdated combines two SdkPrefs reads, a stored duration and
 * a per-key timestamp, to decide whether a key was saved within that duration.
 */
package com.alipay.apmobilesecuritysdk.store;

import android.content.Context;
import android.text.format.DateUtils;

import com.alipay.apmobilesecuritysdk.e.b;
import com.alipay.apmobilesecuritysdk.e.c;
import com.alipay.apmobilesecuritysdk.logging.DiagnosticLogger;

import app.util.AppUtils;
import app.build.config.StringCipher;

import java.util.HashMap;
import java.util.Map;

public final class SdkConfig {
    private static String appName = "";
    private static String sessionKey = "";
    private static String userId = "";
    private static String bizSerial = "";
    private static String tid = "";
    /**
     * Every key is prefixed with the same decoded string on both get and put, so callers use bare
     * keys; clear empties the whole map.
     */
    private static Map<String, String> valueCache = new HashMap<>();

    public static synchronized void init() {
    }

    /**
     * A null config changes nothing; bizSerial and tid keep their earlier values because only the
     * full config carries them.
     */
    public static synchronized void applyBasicConfig(b config) {
        if (config != null) {
            appName = config.appName;
            sessionKey = config.sessionKey;
            userId = config.userId;
        }
    }

    public static synchronized void applyFullConfig(c config) {
        if (config != null) {
            appName = config.appName;
            sessionKey = config.sessionKey;
            bizSerial = config.bizSerial;
            tid = config.tid;
            userId = config.userId;
        }
    }

    /**
     * Returns "" both for a missing key and for a stored null or blank value, so these cases look
     * the same to callers.
     */
    public static synchronized String getCachedValue(String key) {
        String cacheKey = StringCipher.decode("") + key;
        if (valueCache.containsKey(cacheKey)) {
            String cached = valueCache.get(cacheKey);
            if (AppUtils.isNotBlank(cached)) {
                return cached;
            }
        }
        return "";
    }

    public static synchronized void putCachedValue(String key, String value) {
        String cacheKey = StringCipher.decode("") + key;
        if (valueCache.containsKey(cacheKey)) {
            valueCache.remove(cacheKey);
        }
        valueCache.put(cacheKey, value);
    }

    /**
     * True when the stored timestamp for key lies within maxAge of now; for example, with the
     * one-day default of 86,400,000 ms, a timestamp three hours old gives elapsed 10,800,000 and
     * so true.
     */
    public static synchronized boolean isRecentlyUpdated(Context context, String key) {
        long maxAge;
        try {
            long duration = SdkPrefs.getDurationMillis(context);
            // A negative stored duration falls back to one day, but zero is kept, and then elapsed
            // < 0 can never hold, so the method returns false.
            if (duration >= 0L) {
                maxAge = duration;
            } else {
                maxAge = DateUtils.DAY_IN_MILLIS;
            }
        } catch (Throwable t) {
            maxAge = DateUtils.DAY_IN_MILLIS;
        }

        try {
            // Math.abs makes a future timestamp count by its distance from now, and a missing
            // timestamp reads as 0, so elapsed is about the current epoch millis and far exceeds a
            // one-day maxAge.
            long elapsed = Math.abs(System.currentTimeMillis() - SdkPrefs.readTimestamp(context, key));
            if (elapsed < maxAge) {
                return true;
            }
        } catch (Throwable t) {
            DiagnosticLogger.logException(t);
        }

        return false;
    }

    public static synchronized String getAppName() {
        return appName;
    }

    public static synchronized void setAppName(String appName) {
        SdkConfig.appName = appName;
    }

    public static synchronized String getSessionKey() {
        return sessionKey;
    }

    public static synchronized void setSessionKey(String sessionKey) {
        SdkConfig.sessionKey = sessionKey;
    }

    public static synchronized String getBizSerial() {
        return bizSerial;
    }

    public static synchronized void setBizSerial(String bizSerial) {
        SdkConfig.bizSerial = bizSerial;
    }

    public static synchronized String getTid() {
        return tid;
    }

    public static synchronized void setTid(String tid) {
        SdkConfig.tid = tid;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized void setUserId(String userId) {
        SdkConfig.userId = userId;
    }

    public static synchronized c snapshot() {
        // Argument order matters: appName, sessionKey, userId, bizSerial, tid.
        return new c(appName, sessionKey, userId, bizSerial, tid);
    }

    public static synchronized void clear() {
        valueCache.clear();
        appName = "";
        sessionKey = "";
        bizSerial = "";
        tid = "";
        userId = "";
    }
}
