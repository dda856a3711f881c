/*
 * Every public getter wraps its read in a lambda passed to safe, which converts the result with
 * String.valueOf and maps null or any Throwable to "". Values come from system services, Build,
 * the settings id, and files under /proc and /sys read line by line by fileField and firstLine.
 * Existence and content checks are packed into bit masks by mask, where argument i sets bit i. The
 * getters hold no state and may be called in any order; each one repeats its own service lookup or
 * file read.
 */
package app.sdk.security.common.core.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.crypto.HashUtils;
import app.device.PatternFileFilter;

import java.io.File;
import java.io.FileReader;
import java.io.BufferedReader;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Device properties for the fingerprint, each read from Android or the kernel's files.
 * Every getter answers "" where the device does not answer (no permission, no file, no service).
 */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    /**
     * Bit i of getFileExistenceMask is set when the i-th path here exists, so reordering this
     * array changes the reported numbers.
     */
    private static final String[] EMULATOR_FILES = {"/dev/qemu_pipe", "/dev/socket/qemud",
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};
    /**
     * Bits 0 to 4 of getRootFlags follow this order; bit 5, one past the end, is the test-keys
     * flag.
     */
    private static final String[] SU_FILES = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/su/bin/su", "/system/app/Superuser.apk"};

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Like Callable, but allowed to throw any Throwable, so the lambdas may call methods that
     * throw checked exceptions.
     */
    private interface Source {
        Object read() throws Throwable;
    }

    private static String safe(Source source) {
        try {
            Object value = source.read();
            // Numbers become decimal text, for example an int ringer mode of 2 gives "2"; a null
            // result cannot be told apart from a failure.
            return value == null ? "" : String.valueOf(value);
        } catch (Throwable t) {
            // Catching Throwable covers a SecurityException without permission, a
            // NullPointerException from an absent service and an IOException from an unreadable
            // file alike.
            return "";
        }
    }

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static WifiInfo wifiInfo(Context ctx) {
        // Looked up through the application context; a null manager or null connection info throws
        // a NullPointerException, which safe turns into "".
        return ((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    private static DisplayMetrics metrics(Context ctx) {
        return ctx.getResources().getDisplayMetrics();
    }

    private static List<Sensor> sensors(Context ctx) {
        return ((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL);
    }

    private static Intent battery(Context ctx) {
        // A null receiver registers nothing and just returns the last sticky battery intent or
        // null; a null intent makes the battery getters answer "".
        return ctx.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // Value after ':' of the first line of the file whose key is one of keys, or null
    private static String fileField(String path, String... keys) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            // Matching is case-insensitive on the trimmed text before the first colon, so
            // "Hardware\t: abc" matches "Hardware" and returns "abc". The keys are tried against
            // each line in turn, so the first matching line of the file wins, not the first key.
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                // Lines without a colon, such as blank separator lines, are skipped.
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                for (String wanted : keys) {
                    if (key.equalsIgnoreCase(wanted)) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        }
        return null;
    }

    private static String firstLine(String path) throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            // Returns the trimmed first line, or null for an empty file.
            return line == null ? null : line.trim();
        }
    }

    // Number (kB) of a /proc/meminfo line such as "MemTotal:  2048 kB"
    private static String memInfo(String key) throws Exception {
        String value = fileField("/proc/meminfo", key);
        // Strips every non-digit, which drops the " kB" unit; a missing key gives null, which safe
        // reports as "".
        return value == null ? null : value.replaceAll("[^0-9]", "");
    }

    /**
     * Argument i sets bit i, so mask(true, false, true) is 1 + 4 = 5; up to 31 flags fit in a
     * non-negative int.
     */
    private static int mask(boolean... bits) {
        int mask = 0;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                mask |= 1 << i;
            }
        }
        return mask;
    }

    /**
     * Any read error, including a missing file, answers false, so an absent file and an absent
     * word look the same.
     */
    private static boolean fileContains(String path, String word) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.contains(word)) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceId(final Context ctx) {
        // Needs the phone permission; without it getDeviceId throws and the answer is "".
        return safe(() -> telephony(ctx).getDeviceId());
    }

    public static String getSubscriberId(final Context ctx) {
        // The subscriber id needs the same permission and likewise falls back to "".
        return safe(() -> telephony(ctx).getSubscriberId());
    }

    @SuppressWarnings("deprecation")
    public static String getWifiMacAddress(final Context ctx) {
        // Recent platform releases may return a fixed placeholder here instead of the real
        // address.
        return safe(() -> wifiInfo(ctx).getMacAddress());
    }

    public static String getAndroidId(final Context ctx) {
        return safe(() -> Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    // Hex digest of the names of all sensors
    public static String getSensorHash(final Context ctx) {
        return safe(() -> {
            StringBuilder sb = new StringBuilder();
            // Each sensor adds "name|vendor|version;", so the digest changes when a sensor is
            // added, removed, reordered or updated; a device with no sensors hashes the empty
            // string.
            for (Sensor sensor : sensors(ctx)) {
                sb.append(sensor.getName()).append('|').append(sensor.getVendor()).append('|').append(sensor.getVersion()).append(';');
            }
            return HashUtils.digestHex(sb.toString());
        });
    }

    public static String getScreenResolution(final Context ctx) {
        // Width then height joined by '*', for example "1080*2340"; both follow the current
        // orientation, so rotating the device swaps them.
        return safe(() -> metrics(ctx).widthPixels + "*" + metrics(ctx).heightPixels);
    }

    public static String getScreenWidth(final Context ctx) {
        return safe(() -> metrics(ctx).widthPixels);
    }

    public static String getScreenHeight(final Context ctx) {
        return safe(() -> metrics(ctx).heightPixels);
    }

    public static String getScreenDensity(final Context ctx) {
        // densityDpi is the density bucket in dots per inch, for example 480.
        return safe(() -> metrics(ctx).densityDpi);
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkType(final Context ctx) {
        // The int NETWORK_TYPE_* code as decimal text, for example "13" for LTE;
        // NetworkType.fromSubtype maps such a code to a generation.
        return safe(() -> telephony(ctx).getNetworkType());
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber(final Context ctx) {
        // From Android O on, the value comes from getSerial, which needs the phone permission; a
        // SecurityException gives "".
        return safe(() -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL);
    }

    // JSON array of the sensors: name, vendor, version and type
    public static String getSensorsJson(final Context ctx) {
        return safe(() -> {
            JSONArray array = new JSONArray();
            for (Sensor sensor : sensors(ctx)) {
                // type is the integer Sensor.TYPE_* code, and the array keeps the order of
                // getSensorList.
                array.put(new JSONObject().put("name", sensor.getName()).put("vendor", sensor.getVendor())
                        .put("version", sensor.getVersion()).put("type", sensor.getType()));
            }
            return array.toString();
        });
    }

    public static String getNetworkOperatorName(final Context ctx) {
        return safe(() -> telephony(ctx).getNetworkOperatorName());
    }

    // When the app was last installed or updated (ms)
    public static String getLastModifiedTime(final Context ctx) {
        // lastUpdateTime is in ms since the epoch and equals firstInstallTime until the app is
        // updated.
        return safe(() -> ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).lastUpdateTime);
    }

    public static String getBatteryStatus(final Context ctx) {
        // The EXTRA_STATUS code, for example 2 for charging; -1 when the intent lacks the extra.
        return safe(() -> battery(ctx).getIntExtra(BatteryManager.EXTRA_STATUS, -1));
    }

    public static String getBatteryLevel(final Context ctx) {
        // EXTRA_LEVEL is the raw level, a percentage only relative to EXTRA_SCALE, which is not
        // read here.
        return safe(() -> battery(ctx).getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
    }

    public static String getWifiState(final Context ctx) {
        // A WIFI_STATE_* code, for example 3 for enabled.
        return safe(() -> ((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getWifiState());
    }

    public static String getAudioState(final Context ctx) {
        // A RINGER_MODE_* code: 0 for silent, 1 for vibrate, 2 for normal.
        return safe(() -> ((AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }

    public static String getWifiBssid(final Context ctx) {
        // Without a location permission, the platform may hide the real BSSID.
        return safe(() -> wifiInfo(ctx).getBSSID());
    }

    public static String getCpuInfoValue() {
        // The first line keyed Hardware, Processor or model name wins, so different cpuinfo
        // layouts can all yield a value.
        return safe(() -> fileField("/proc/cpuinfo", "Hardware", "Processor", "model name"));
    }

    // Number of entries of /sys/devices/system/cpu that PatternFileFilter takes for cores
    public String countCpuCores() {
        // This is an instance method because the filter takes this DeviceInfo; a missing directory
        // makes listFiles return null, which throws and gives "".
        return safe(() -> new File("/sys/devices/system/cpu/").listFiles(new PatternFileFilter(this)).length);
    }

    public static String getCpuSerial() {
        // When no Serial line exists, the answer is "".
        return safe(() -> fileField("/proc/cpuinfo", "Serial"));
    }

    // Highest frequency of the first processor (kHz)
    public static String getProcNumericValue() {
        // firstLine returns the file's single value line; a missing cpufreq folder gives "".
        return safe(() -> firstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
    }

    public static String getTotalStorage() {
        // Total size in bytes of the filesystem that holds the data directory.
        return safe(() -> new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes());
    }

    // Total memory (kB)
    public static String getRamSize() {
        return safe(() -> memInfo("MemTotal"));
    }

    // The baseband version the system reports
    public static String getSystemProperty() {
        // getRadioVersion is null when it cannot be read, which gives "".
        return safe(Build::getRadioVersion);
    }

    // One bit for each emulator file that exists
    public static String getFileExistenceMask() {
        return safe(() -> {
            // With all five files present the mask is 31; with none it is 0.
            boolean[] bits = new boolean[EMULATOR_FILES.length];
            for (int i = 0; i < bits.length; i++) {
                bits[i] = new File(EMULATOR_FILES[i]).exists();
            }
            return mask(bits);
        });
    }

    // Bits: the tty drivers or the cpu info name the emulator's goldfish board
    public static String getFileKeywordFlags() {
        // Bit 0 is for the tty drivers and bit 1 for cpuinfo, so a match in cpuinfo alone gives 2.
        return safe(() -> mask(fileContains("/proc/tty/drivers", "goldfish"),
                fileContains("/proc/cpuinfo", "goldfish")));
    }

    // Bits: build values that emulators report
    public static String getSystemPropertyFlags() {
        // Four bits in argument order: hardware board, generic fingerprint, model, manufacturer; a
        // generic fingerprint plus a model match gives 2 + 4 = 6.
        return safe(() -> mask(Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"),
                Build.FINGERPRINT.startsWith("generic"), Build.MODEL.contains("sdk"),
                Build.MANUFACTURER.contains("Genymotion")));
    }

    // Bits: one for each su file that exists, the last for a test-keys build
    public static String getRootFlags() {
        return safe(() -> {
            // One extra slot past SU_FILES holds the test-keys flag, so only /system/xbin/su plus
            // test-keys gives 2 + 32 = 34.
            boolean[] bits = new boolean[SU_FILES.length + 1];
            for (int i = 0; i < SU_FILES.length; i++) {
                bits[i] = new File(SU_FILES[i]).exists();
            }
            bits[SU_FILES.length] = Build.TAGS != null && Build.TAGS.contains("test-keys");
            return mask(bits);
        });
    }

    // Bits: a hooking framework is loaded into the app
    public static String getAppFlags() {
        // Bits 0 and 1 follow the two class names; each is tested with Class.forName through this
        // class's loader, which also initializes the class when it is found.
        return safe(() -> mask(isLoadable("de.robv.android.xposed.XposedBridge"),
                isLoadable("com.saurik.substrate.MS$2")));
    }

    private static boolean isLoadable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    // When the device started (ms since the epoch)
    public static String getBootTime() {
        // Wall-clock time minus time since boot, so changing the clock shifts the result; a clock
        // of 1,000,000 ms and an uptime of 400,000 ms gives 600,000.
        return safe(() -> System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getUptime() {
        // Milliseconds since boot, including deep sleep.
        return safe(SystemClock::elapsedRealtime);
    }

    public static String getTimeZoneName() {
        // A time zone id such as "Europe/Berlin".
        return safe(() -> TimeZone.getDefault().getID());
    }

    public static String getLocale() {
        // The Locale.toString form, with language and country joined by '_', for example "en_US".
        return safe(() -> Locale.getDefault().toString());
    }

    public static String getAvailableDataStorage() {
        // Bytes free for apps on the data filesystem, against the total size reported by
        // getTotalStorage.
        return safe(() -> new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes());
    }

    // Memory available to start new apps (kB)
    public static String getAvailableMemory() {
        // When the kernel has no MemAvailable line, fileField returns null and the answer is "".
        return safe(() -> memInfo("MemAvailable"));
    }

    // The kernel release
    public static String getOsRelease() {
        // os.version holds the kernel release text.
        return safe(() -> System.getProperty("os.version"));
    }
}
