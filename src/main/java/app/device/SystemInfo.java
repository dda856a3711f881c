/*
 * Reads device facts: Build fields returned as they stand, a system property read by reflection,
 * and yes/no checks over file paths, build values, the telephony device id and the Android id. The
 * path, key and class names all come through StringCipher.decode, so every check compares against
 * whatever text that returns. Each check catches its own failures and falls back to false or the
 * default value, so callers never see an exception.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.build.config.StringCipher;
import app.util.AppUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 *
 * use this class to get android system property
 *
 */
public final class SystemInfo {

    /**
     * Eagerly created; every member is static, so the instance carries no state.
     */
    private static SystemInfo INSTANCE = new SystemInfo();

    private SystemInfo() {
    }

    public static SystemInfo getInstance() {
        return INSTANCE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getDefaultValue(){
        return StringCipher.decode("");
    }

    public static String getTags() {
        return Build.TAGS;
    }

    public static String getSdkVersion() {
        return Build.VERSION.SDK;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getIncremental() {
        return Build.VERSION.INCREMENTAL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Reads the property through invokeSystemProperty, with the second decoded text as the
     * fallback when the reflective call fails.
     */
    public static String getPlatformProperty() {
      return invokeSystemProperty(StringCipher.decode(""),
          StringCipher.decode(""));
    }

    public static boolean isRooted() {

        // Five candidate paths; each is joined with the same decoded suffix before the existence
        // test.
        String[] paths = { StringCipher.decode(""),
                StringCipher.decode(""), StringCipher.decode(""),
                StringCipher.decode(""), StringCipher.decode("") };
        try {
            for (String path : paths) {
                // Returns true on the first existing file; a SecurityException or other error ends
                // the loop and the method answers false.
                if (new File(path + StringCipher.decode("")).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

	public static boolean isEmulator(Context context) {
		boolean isEmulator = false;
		
		try {
			
			// The build check runs first, and the telephony check only when the build check finds
			// nothing, so the context is used only on that second path; any exception leaves the
			// answer false.
			if(androidBuildPropCheck()){
				isEmulator = true;
			}else{
				isEmulator = deviceIMEICheck(context);
			}
			
		} catch (Exception e) {
			
		}
		
		return isEmulator;
	}
	
	private static boolean androidBuildPropCheck() {
		// True when any of the three build fields contains its decoded text; the tests
		// short-circuit in the order written.
		if (Build.HARDWARE.contains(StringCipher.decode(""))
				|| Build.PRODUCT.contains(StringCipher.decode(""))
				|| Build.FINGERPRINT
				.contains(StringCipher.decode(""))) {
			return true;
		}
		return false;
	}
	
	private static boolean deviceIMEICheck(Context context) {
		
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(StringCipher.decode(""));
		// A null manager skips the device id test and moves on to the Android id. getDeviceId may
		// throw without the phone permission; that exception reaches isEmulator, which then
		// answers false.
		if (tm != null
				&& isZeroOrBlank(tm.getDeviceId())) {
			return true;
		}
		
		String androidId = Settings.Secure.getString(context.getContentResolver(),
				StringCipher.decode(""));
		
		// A blank Android id also counts as a match.
		if(AppUtils.isBlank(androidId)){
			return true;
		}
		
		return false;
		
	}

	// 设备号为空，或只由空白字符和'0'组成
	private static boolean isZeroOrBlank(String deviceId) {
		if (deviceId == null || deviceId.length() == 0) {
			return true;
		}
		// Any character other than whitespace or '0' marks a real id: "000 000" gives true, while
		// "0001" gives false.
		for (int i = 0; i < deviceId.length(); i++) {
			char c = deviceId.charAt(i);
			if (!Character.isWhitespace(c) && c != '0') {
				return false;
			}
		}
		return true;
	}

    @SuppressWarnings("rawtypes")
    private static String invokeSystemProperty(String key, String defaultValue) {
        try {
            // Loads a class and calls a two-String method on it by reflection; the null receiver
            // works only when that method is static.
            Class clz = Class.forName(StringCipher.decode(""));
            Method method = clz.getMethod(StringCipher.decode(""),
                    String.class, String.class);
            Object result = method.invoke(null, key, defaultValue);
            return (String) result;
        } catch (Exception e) {
        }
        // Any failure, such as a missing class or method, denied access or a non-String result,
        // yields the default value.
        return defaultValue;
    }
}
