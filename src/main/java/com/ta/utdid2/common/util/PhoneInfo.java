/*
 * Reads phone identifiers through the telephony service and secure settings, swallowing every
 * error so callers always get a string.
 */
package com.ta.utdid2.common.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class PhoneInfo {

    // IMEI, else the Android id, else ""; never throws
    @SuppressWarnings("deprecation")
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any Throwable, such as a missing permission or a null manager, leaves id null and
            // moves on to the fallback.
            id = tm.getDeviceId();
        } catch (Throwable t) {
        }
        // An empty IMEI string triggers the fallback too, not only null.
        if (StringUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Throwable t) {
            }
        }
        // When both sources give null, the result is an empty string.
        return id == null ? "" : id;
    }

    // IMSI, else ""; never throws
    public static String getImsi(Context context) {
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Throwable t) {
        }
        return imsi == null ? "" : imsi;
    }
}
