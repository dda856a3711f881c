/*
 * Collects device facts for callers: one process-wide instance holds the Wi-Fi MAC address, which
 * is read once when the instance is built. Static helpers report the current locale and network
 * type without using that instance. A device id is assembled from a prefix, a fixed fragment and a
 * suffix, with a fallback used when the suffix is empty. The short id is the first eight
 * characters of that string.
 */
package app.device.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.build.config.StringCipher;

public class DeviceId {
    private static final String EMPTY = StringCipher.decode("");
    /**
     * Created lazily by getInstance, so the context passed on the first call decides the MAC
     * address and later contexts are ignored.
     */
    private static DeviceId instance = null;

    private String macAddress;

    private DeviceId(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(StringCipher.decode(""));
            // A null manager or connection info throws into the catch and leaves macAddress null,
            // so the finally block substitutes the fallback.
            macAddress = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            // Fall back to a fixed value when no MAC address could be read
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = StringCipher.decode("");
            }
        }
    }

    public static DeviceId getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceId(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public static String getLocale(Context context) {
        // Returns an empty string for a null context and for any failure while reading the
        // configuration.
        if (context == null) return "";

        try {
            return context.getResources().getConfiguration().locale.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    public static NetworkType getNetworkType(Context context) {
        // A null context throws here, before the try, so only failures after the service lookup
        // are mapped to UNKNOWN.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().
                getSystemService(StringCipher.decode(""));

        try {
            NetworkInfo network = connectivityManager.getActiveNetworkInfo();
            // A null network, or a type other than mobile or Wi-Fi, falls through to UNKNOWN;
            // mobile networks are classified by their subtype.
            if (network != null && network.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkType.fromSubtype(network.getSubtype());
            } else if (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkType.WIFI;
            }
            return NetworkType.UNKNOWN;

        } catch (Exception e) {
            return NetworkType.UNKNOWN;
        }
    }

    public static String getShortDeviceId(Context context) {
        // Builds the singleton if needed, and requires getDeviceId to return at least eight
        // characters or substring throws.
        return getInstance(context).getDeviceId().substring(0, 8);
    }

    public String getDeviceId() {
        String contactableDeviceId = getPrefix() + StringCipher.decode("");
        String suffix = getSuffix();
        if (TextUtils.isEmpty(suffix)) {
            // When getSuffix yields null or empty, a fixed fallback takes its place after the
            // prefix part.
            return contactableDeviceId + StringCipher.decode("");
        } else {
            return contactableDeviceId + suffix;
        }
    }

    public String getSuffix() {
        return StringCipher.decode("");
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPrefix() {
        return StringCipher.decode("");
    }
}
