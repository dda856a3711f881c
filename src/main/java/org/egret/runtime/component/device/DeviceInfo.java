/*
 * Static helpers that read and change device state through the activity from
 * AndroidNativePlayer.getActivity(). Every method that needs that activity returns a neutral value
 * when it is missing: empty string, null, false, -1, 0, or nothing. The readers cover battery,
 * clipboard, device ID, pixel density, MAC address, brightness and a system property. The setters
 * cover the clipboard, keep-screen-on, orientation, brightness and vibration. Keep-screen-on,
 * orientation and brightness changes run through runOnUiThread, while changeOrientation calls
 * setRequestedOrientation directly on the calling thread. Service names, extra keys and comparison
 * strings all come from StringCipher.decode.
 */
package org.egret.runtime.component.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import app.build.config.StringCipher;

import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Cached density, where -1 means not yet computed. getDevicePixelRatio fills it once and
     * returns the cached value afterwards, so later density changes are never seen.
     */
    private static float devicePixelRatio = -1;

    /**
     * Runs the command produced by StringCipher.decode and returns the first output line, trimmed.
     * Returns "" when there is no output or when anything throws.
     */
    private static String readMacFromShell() {
        String marshmallowMacAddress = "";
        try {
            String strCmd = StringCipher.decode("");
            Process process = Runtime.getRuntime().exec(strCmd);
            String line = "";
            LineNumberReader input = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            // line starts as "" so the first pass always reads. The loop ends at the first
            // non-null line or at end of stream, when readLine returns null.
            while (true) {
                if (line == null) {
                    break;
                }
                line = input.readLine();
                if (line != null) {
                    marshmallowMacAddress = line.trim();
                    break;
                }
            }
            // Only the first line is used; the reader is closed and the process is destroyed, so
            // any remaining output is discarded.
            input.close();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marshmallowMacAddress;
    }

    /**
     * Returns null when connection info is absent, when the MAC equals the decoded comparison
     * value, or on any exception. That includes a null MAC, because the equals call on it throws
     * and is caught.
     */
    private static String getWifiMacAddress(Context context) {
        String macAddress;
        try {
            WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(StringCipher.decode(""));
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo == null) {
                return null;
            }
            macAddress = wifiInfo.getMacAddress();
            if (macAddress.equals(StringCipher.decode("")))
                macAddress = null;
        } catch (Exception e) {
            e.printStackTrace();
            macAddress = null;
        }
        return macAddress;
    }

    /**
     * Returns the hardware address of the first interface whose name matches the decoded name,
     * ignoring case, or null when none matches, the address is null, or an exception occurs.
     */
    private static String getInterfaceMacAddress() {
        String interfaceName = StringCipher.decode("");
        try {
            Enumeration<NetworkInterface> en;
            en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                if (intf.getName().equalsIgnoreCase(interfaceName)) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac == null) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // Each byte is formatted with the decoded pattern and appended. An empty
                        // address array yields "", because the trailing delete only runs when
                        // something was appended.
                        buf.append(String.format(StringCipher.decode(""), aMac));
                    }
                    if (buf.length() > 0) {
                        // Drops only the final character of the joined output.
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void changeOrientation(int width, int height) {
        Context context = AndroidNativePlayer.getActivity();
        if (context == null) {
            return;
        }
        int orientation;
        // width < height selects landscape; equal or wider selects portrait.
        if (width < height) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        Activity act = (Activity) context;
        act.setRequestedOrientation(orientation);
    }

    public static String getBatteryInfo() {
        try {
            Context context = AndroidNativePlayer.getActivity();
            if (context == null) {
                return "";
            }
            IntentFilter ifilter = new IntentFilter(StringCipher.decode(""));
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything. A null result makes the next line throw, and the method then
            // returns "".
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            int level = batteryStatus.getIntExtra(StringCipher.decode(""), -1);

            int status = batteryStatus.getIntExtra(StringCipher.decode(""), -1);
            // Both charging and full count as charging.
            boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || (status == BatteryManager.BATTERY_STATUS_FULL);

            int scale = batteryStatus.getIntExtra(StringCipher.decode(""), -1);

            // Percentage = round(level * 100 / scale). For example, level 45 and scale 50 gives
            // 4500 / 50 = 90.
            int battery = Math.round(((float) (level * 100)) / scale);
            JSONObject result = new JSONObject();
            // The percentage is stored as a string and the charging flag as a JSON boolean.
            result.put(StringCipher.decode(""), battery + "");
            result.put(StringCipher.decode(""), isCharging);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getClipboardData() {
        Context context = AndroidNativePlayer.getActivity();
        if (context == null) {
            return "";
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringCipher.decode(""));
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null) {
            return "";
        }
        // Only the first clip item is read; an item without text gives "".
        CharSequence text = clip.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Returns null without an activity, or when the platform throws SecurityException for lack of
     * permission.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        Context context = AndroidNativePlayer.getActivity();
        if (context == null) {
            return null;
        }
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(StringCipher.decode("")));
        String deviceId;
        try {
            deviceId = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }
        return deviceId;
    }

    public static float getDevicePixelRatio() {
        Activity act = AndroidNativePlayer.getActivity();
        // The activity check comes before the cache check, so -1 is returned without an activity
        // even after a value was cached.
        if (act == null) return -1.0f;
        if (devicePixelRatio > 0) return devicePixelRatio;
        Point point = new Point();
        WindowManager manager = act.getWindowManager();
        Display display = manager.getDefaultDisplay();
        display.getRealSize(point);
        // The returned ratio is the resources' display density.
        devicePixelRatio = act.getResources().getDisplayMetrics().density;
        return devicePixelRatio;
    }

    public static String getMacAddress() {
        String macAddress = null;
        Context context = AndroidNativePlayer.getActivity();
        if (context != null) {
            int sdkVer = getBuildVersion();
            // Chooses the lookup by SDK level. Below M (23) it uses WifiManager, at M (23) it runs
            // the shell command, and from N (24) up it scans network interfaces. Returns null
            // without an activity.
            if (sdkVer < Build.VERSION_CODES.M) {
                macAddress = getWifiMacAddress(context);
            } else if (sdkVer >= Build.VERSION_CODES.M && sdkVer < Build.VERSION_CODES.N) {
                macAddress = readMacFromShell();
            } else if (sdkVer >= Build.VERSION_CODES.N) {
                macAddress = getInterfaceMacAddress();
            }
        }
        return macAddress;
    }

    public static float getScreenBrightness() {
        float res = 0.0f;
        Context context = AndroidNativePlayer.getActivity();
        if (context != null) {
            try {
                Activity act = (Activity) context;
                WindowManager.LayoutParams attr = act.getWindow().getAttributes();
                res = attr.screenBrightness;
                // A negative window brightness means the window follows the system setting. In
                // that case the system value is read with default 0 and divided by 255. For
                // example, 128 gives about 0.502. The result stays 0 without an activity or on an
                // exception.
                if (res < 0) {
                    res = Settings.System.getInt(context.getContentResolver(), StringCipher.decode(""), 0);
                    res = res / 255.0f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }

    public static String getosarch() {
        // Returns the system property named by the decoded key, or null if it is unset.
        return System.getProperty(StringCipher.decode(""));
    }

    public static boolean setClipboardData(String text) {
        Context context = AndroidNativePlayer.getActivity();
        if (context == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringCipher.decode(""));
        ClipData clip = ClipData.newPlainText(StringCipher.decode(""), text);
        clipboard.setPrimaryClip(clip);
        // Returns true whenever an activity exists; the clip label comes from StringCipher.decode.
        return true;
    }

    public static void setKeepScreenOn(boolean keepOn) {
        final Activity act = AndroidNativePlayer.getActivity();
        if (act == null) {
            return;
        }
        // Window flag changes are made on the UI thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keepOn) {
                    act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    public static void setOrientation(final String orientation) {
        final Activity act = AndroidNativePlayer.getActivity();
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Compares against three decoded names, each mapped to one landscape mode. Any
                // other string falls through to portrait.
                if (orientation.equals(StringCipher.decode(""))) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                } else if (orientation.equals(StringCipher.decode(""))) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else if (orientation.equals(StringCipher.decode(""))) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    public static void setScreenBrightness(final float brightness) {
        final Activity act = AndroidNativePlayer.getActivity();
        if (act == null) {
            return;
        }
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = act.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                float afterBrightness = brightness;
                // Clamps the value to [0.01, 1]. For example, 0 becomes 0.01 and 1.5 becomes 1.0.
                // Negative values are clamped too, so this method cannot restore the follow-system
                // value that getScreenBrightness detects.
                if (brightness < 0.01f) {
                    afterBrightness = 0.01f;
                } else if (brightness > 1) {
                    afterBrightness = 1.0f;
                }
                lp.screenBrightness = afterBrightness;
                window.setAttributes(lp);
            }
        });
    }

    public static void vibrate(int millisecond) {
        Activity act = AndroidNativePlayer.getActivity();
        if (act == null) {
            return;
        }
        Vibrator v = (Vibrator) act.getSystemService(StringCipher.decode(""));
        // Vibrates for the given number of milliseconds using the vibrator service obtained by the
        // decoded name.
        v.vibrate(millisecond);
    }
}
