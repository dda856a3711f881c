/*
 * Mutable record whose fields start as empty strings and zeros and change only through setters.
 * getUtdid and getToken read the same field, so setting the token also changes the utdid.
 */
package com.ta.utdid2.device;

/**
 * The device id record kept by DeviceInfoCache. The utdid is stored as its token.
 */
public class DeviceInfo {
    private String deviceId = "";
    private String imei = "";
    private String imsi = "";
    private String token = "";
    /**
     * Zero means no time has been set.
     */
    private long timestamp = 0;
    private long checksum = 0;

    /**
     * Reads the same token field as getToken.
     */
    public String getUtdid() {
        return token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChecksum(long checksum) {
        this.checksum = checksum;
    }
}
