/*
 * Builds one DeviceInfo per process from the token held by UtdidStore plus the phone's device id,
 * IMSI and the current time, and stamps it with an Adler-32 checksum over its fields.
 * getDeviceInfo returns the cached object, or builds it through createDeviceInfo on the first call
 * that has a context. createDeviceInfo reads the token while holding the public lock.
 * computeChecksum is also public, so a caller can recompute the stamp and compare it with the
 * stored one.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.util.PhoneInfo;
import com.ta.utdid2.common.util.StringUtils;

import app.build.config.StringCipher;

import java.util.zip.Adler32;

public class DeviceInfoCache {
        public static final Object lock = new Object();
        private static DeviceInfo cachedInfo = null;

        /**
         * Joins utdid, device id, timestamp, IMSI and token into one string using a decoded
         * format, then returns Adler-32 over its bytes in the default charset. A null DeviceInfo
         * or an empty formatted string gives 0, so 0 also serves as the "no checksum" result.
         */
        public static long computeChecksum(DeviceInfo deviceInfo) {
            if (deviceInfo != null) {
                String unionKey = String.format(StringCipher.decode(""), deviceInfo.getUtdid(), deviceInfo.getDeviceId(), deviceInfo.getTimestamp(), deviceInfo.getImsi(), deviceInfo.getToken());
                if (!StringUtils.isEmpty(unionKey)) {
                    Adler32 adler32 = new Adler32();
                    adler32.reset();
                    adler32.update(unionKey.getBytes());
                    return adler32.getValue();
                }
            }
            return 0;
        }

        private static DeviceInfo createDeviceInfo(Context context) {
            DeviceInfo deviceInfo = null;
            if (context != null) {
                synchronized (lock) {
                    String token = UtdidStore.getInstance(context).getValue();
                    if (!StringUtils.isEmpty(token)) {
                        // Drops a single trailing newline so the token matches the 24-character
                        // form the store validates; a second newline would remain.
                        if (token.endsWith("\n")) {
                            token = token.substring(0, token.length() - 1);
                        }
                        deviceInfo = new DeviceInfo();
                        long currentTime = System.currentTimeMillis();
                        String deviceId = PhoneInfo.getDeviceId(context);
                        String imsi = PhoneInfo.getImsi(context);
                        deviceInfo.setDeviceId(deviceId);
                        // The device id is stored twice, as device id and as IMEI, so both getters
                        // return the same value.
                        deviceInfo.setImei(deviceId);
                        deviceInfo.setTimestamp(currentTime);
                        deviceInfo.setImsi(imsi);
                        deviceInfo.setToken(token);
                        // The checksum is computed last so that it covers every field set above.
                        deviceInfo.setChecksum(computeChecksum(deviceInfo));
                    }
                }
            }
            return deviceInfo;
        }

        /**
         * Class-level synchronization lets only one thread build the object. When the token is
         * empty, createDeviceInfo returns null, null is cached, and the next call tries again.
         */
        public static synchronized DeviceInfo getDeviceInfo(Context context) {
            DeviceInfo kept = cachedInfo;
            if (kept != null) {
                return kept;
            } else if (context != null) {
                kept = createDeviceInfo(context);
                cachedInfo = kept;
                return kept;
            } else {
                return null;
            }
        }
    }
