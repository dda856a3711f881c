/*
 * Names network kinds by a display label and maps a telephony subtype code to a mobile generation.
 * fromSubtype never returns WIFI, so that constant has to be chosen by code that already knows the
 * connection is Wi-Fi.
 */
package app.device.util;

import android.telephony.TelephonyManager;

public enum NetworkType {
    WIFI("WIFI"),
    MOBILE_2G("2G"),
    MOBILE_3G("3G"),
    MOBILE_4G("4G"),
    MOBILE_5G("5G"),
    UNKNOWN("UNKNOWN");

    /**
     * The label given to each constant, for example "4G" for MOBILE_4G, read through getType.
     */
    private final String type;

    NetworkType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    // Mobile generation of a TelephonyManager.NETWORK_TYPE_* subtype
    public static NetworkType fromSubtype(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE as 4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return MOBILE_5G;
            // Any code not listed, including NETWORK_TYPE_UNKNOWN (0) and codes added by later
            // platform releases, maps to UNKNOWN.
            default:
                return UNKNOWN;
        }
    }
}
