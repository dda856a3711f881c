/*
 * Mutable holder of five identifier strings, written through the one-letter setters a to e and
 * read through named getters. The setter letters follow constructor order: a sets the device id, b
 * the subscriber id, c the wifi MAC, d the extra value and e the Android id.
 */
package com.alipay.apmobilesecuritysdk.e;

// The device identifiers kept between runs: read back by e.e, written by DeviceInfoCollector.
public final class f {
    private String deviceId = "";
    private String subscriberId = "";
    private String wifiMac = "";
    private String extra = "";
    private String androidId = "";

    /**
     * Every field keeps its empty-string default, never null.
     */
    public f() {
    }

    /**
     * Arguments are stored as given, so a null argument replaces the empty default with null.
     */
    public f(String deviceId, String subscriberId, String wifiMac, String extra, String androidId) {
        this.deviceId = deviceId;
        this.subscriberId = subscriberId;
        this.wifiMac = wifiMac;
        this.extra = extra;
        this.androidId = androidId;
    }

    public void a(String deviceId) {
        this.deviceId = deviceId;
    }

    public void b(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void c(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void d(String extra) {
        this.extra = extra;
    }

    public void e(String androidId) {
        this.androidId = androidId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public String getExtra() {
        return extra;
    }

    public String getAndroidId() {
        return androidId;
    }
}
