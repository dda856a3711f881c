/*
 * Collects per-report metadata at construction: a hashed session id, start time, uid, launched
 * activity, app version and package name. It then uses that metadata to fill default keys into
 * report text or to build a new JSON report. wrapReport chooses between two injection paths by
 * whether the text contains headerMarker. Each path finds a segment by separator and prefix,
 * parses its JSON, adds missing keys and splices the segment back, or appends a new envelope when
 * no segment matches. The nested PayloadStore holds instances in static maps keyed by a UUID
 * carried in an Intent extra or by a name.
 */
package app.analytics.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import app.config.remote.RemoteConfig;
import app.tags.config.report.diagnostics.DiagnosticReport;
import app.tags.config.report.diagnostics.LogFacade;
import app.device.util.AppInfoHelper;
import app.device.util.Logger;
import app.build.config.StringCipher;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload {
    private String appVersion = "";
    private String packageName = "";
    private Context context = null;

    public final DiagnosticReport report;
    public final String sessionId;
    public final long startTime;
    public final String eventName;
    public final int uid;

    private final ActivityInfo activityInfo;
    public static final String headerMarker = StringCipher.decode("");
    public static final String segmentDelimiter = StringCipher.decode("");
    public static final String payloadPrefix = StringCipher.decode("");
    public static final String altPrefix = StringCipher.decode("");
    public static final String jsonWrapper = StringCipher.decode("");
    public static final String keyPlatform = StringCipher.decode("");
    public static final String keySdkName = StringCipher.decode("");
    public static final String keyOsVersion = StringCipher.decode("");
    public static final String keyPackageName = StringCipher.decode("");
    public static final String packageMarker = StringCipher.decode("");
    public static final String keyAppVersion = StringCipher.decode("");
    public static final String keyTimestamp = StringCipher.decode("");
    public static final String keyExtras = StringCipher.decode("");
    public static final String keySessionId = StringCipher.decode("");
    public static final String keyActivity = StringCipher.decode("");
    public static final String unusedKey = StringCipher.decode("");

    public ReportPayload(final Context context, String sourceName, final String extraName) {
        // A null or empty extraName turns off all diagnostic field logging and the remote config
        // fetch, and the same flag is handed to DiagnosticReport.
        final boolean shouldForward = TextUtils.isEmpty(extraName);
        report = new DiagnosticReport(context, shouldForward);
        // When context is null, the packageName field is used, and it is still the empty string at
        // this point. buildSessionId turns null arguments into empty strings.
        sessionId = buildSessionId(sourceName, context != null ? context.getPackageName() : packageName);
        startTime = SystemClock.elapsedRealtime();
        uid = AppInfoHelper.getMyUid();
        activityInfo = AppInfoHelper.getActivityInfo(context);
        this.eventName = extraName;

        if (!shouldForward) {
            LogFacade.addField(this, StringCipher.decode(""), StringCipher.decode(""), extraName + StringCipher.decode("") + sessionId);
            LogFacade.addField(this, StringCipher.decode(""), StringCipher.decode(""), activityInfo != null
                    ? activityInfo.name + StringCipher.decode("") + activityInfo.launchMode
                    : StringCipher.decode(""));
        }

        // A null context or an unknown package makes this block throw. The exception is logged,
        // and appVersion and packageName keep their empty defaults.
        try {
            this.context = context.getApplicationContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
            packageName = info.packageName;
        } catch (Exception e) {
            Logger.logException(e);
        }

        if (!shouldForward) {
            LogFacade.setField(this, StringCipher.decode(""), StringCipher.decode("") + AppInfoHelper.getMyUid());
            LogFacade.addField(this, StringCipher.decode(""), StringCipher.decode(""), "" + SystemClock.elapsedRealtime());
            LogFacade.attach(context, this, sourceName, sessionId);
        }

        // This runs after the try block because fetchConfig receives the application context
        // stored there. It happens only when logging is on and RemoteConfig reports strict mode.
        if (!shouldForward && RemoteConfig.getInstance().isStrictMode()) {
            RemoteConfig.getInstance().fetchConfig(this, this.context);
        }
    }

    public static ReportPayload getInstance() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Formats the class name, package name, current time and a random UUID, hashes the result to
     * hex, then formats the hash with a decoded constant and the time again. The random UUID makes
     * every call differ, even for identical arguments. On any failure, the decoded default
     * assigned first is returned.
     */
    private static String buildSessionId(String className, String packageName) {
        String formatted = StringCipher.decode("");
        try {
            String raw = String.format(Locale.getDefault(), StringCipher.decode(""),
                    className == null ? "" : className,
                    packageName == null ? "" : packageName,
                    System.currentTimeMillis(), UUID.randomUUID().toString());

            String hashed = AppInfoHelper.digestToHex(raw);
            formatted = String.format(StringCipher.decode(""),
                    StringCipher.decode(""), hashed, System.currentTimeMillis());
        } catch (Throwable ignored) {
        }
        return formatted;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String wrapReport(String rawReport) {
        // Null or empty input and text that starts with the decoded prefix are returned unchanged.
        // Otherwise text containing headerMarker goes to injectPrimary, and all other text goes to
        // injectFallback.
        String result = rawReport;
        if (TextUtils.isEmpty(result)) {
            return result;
        } else if (rawReport.startsWith(StringCipher.decode(""))) {
            return rawReport;
        } else {
            if (lacksHeaderMarker(rawReport)) {
                return injectFallback(rawReport);
            } else {
                return injectPrimary(rawReport);
            }
        }
    }

    private String injectPrimary(String source) {
        String result = source;
        try {
            // Splits on headerMarker and takes the first segment that starts with payloadPrefix.
            // When none is found, a complete new envelope is appended after segmentDelimiter
            // instead.
            String rawSection = findSegment(result, headerMarker, payloadPrefix);
            if (TextUtils.isEmpty(rawSection)) {
                String placeholder = buildEnvelope(payloadPrefix, jsonWrapper);
                result = source + segmentDelimiter + placeholder;
            } else {
                if (!rawSection.endsWith(jsonWrapper)) {
                    rawSection += jsonWrapper;
                }

                // Only the first occurrence of the segment text is replaced, so an identical
                // earlier substring would be the one rewritten. Any exception returns the input
                // unchanged.
                int sectionStart = result.indexOf(rawSection);
                String head = result.substring(0, sectionStart);
                String tail = result.substring(sectionStart + rawSection.length());
                String modifiedSection = addDefaultFields(rawSection, payloadPrefix, jsonWrapper,
                        false);
                result = head + modifiedSection + tail;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    private String injectFallback(String source) {
        String result = source;
        try {
            // Mirrors injectPrimary, but it splits on segmentDelimiter, matches altPrefix and uses
            // an empty suffix, so the segment is spliced back without a trailing wrapper.
            String rawSection = findSegment(result, segmentDelimiter, altPrefix);
            if (TextUtils.isEmpty(rawSection)) {
                String placeholder = buildEnvelope(altPrefix, "");
                result = source + segmentDelimiter + placeholder;
            } else {
                int sectionStart = result.indexOf(rawSection);
                String head = result.substring(0, sectionStart);
                String tail = result.substring(sectionStart + rawSection.length());
                String modifiedSection =
                        addDefaultFields(rawSection, altPrefix, "",
                                true);
                result = head + modifiedSection + tail;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    // Parses the JSON between prefix and suffix and fills in any default keys it lacks.
    private String addDefaultFields(String element, String prefixStr, String suffixStr,
                                    boolean isScriptMode)
            throws JSONException, UnsupportedEncodingException {
        // Prefix and suffix are cut by length only, so callers must pass an element that really
        // begins and ends with them. For example, a 20-character element with a 3-character prefix
        // and a 1-character suffix leaves 16 characters of JSON text.
        String jsonStr = element.substring(prefixStr.length());
        jsonStr = jsonStr.substring(0, jsonStr.length() - suffixStr.length());
        boolean wasWrapped = false;

        JSONObject json;
        // Text wrapped by jsonWrapper on both sides loses one character at each end before
        // parsing, and the wrapper is added back around the output. Text that is not valid JSON
        // throws to the caller's catch.
        if (jsonStr.length() >= 2 && jsonStr.startsWith(jsonWrapper) &&
                jsonStr.endsWith(jsonWrapper)) {
            json = new JSONObject(jsonStr.substring(1, jsonStr.length() - 1));
            wasWrapped = true;
        } else {
            json = new JSONObject(jsonStr);
        }

        if (!json.has(keyPlatform)) {
            json.put(keyPlatform, StringCipher.decode(""));
        }
        if (!json.has(keySdkName)) {
            json.put(keySdkName, StringCipher.decode(""));
        }
        if (!json.has(keyOsVersion)) {
            json.put(keyOsVersion, StringCipher.decode(""));
        }
        if (!json.has(keyPackageName)) {
            // The package name is left out only when it contains packageMarker and AppInfoHelper
            // reports the version as below the minimum. Keys already present are never
            // overwritten.
            if (!packageName.contains(packageMarker) || !AppInfoHelper.isVersionBelowMin(context)) {
                json.put(keyPackageName, packageName);
            }
        }
        if (!json.has(keyAppVersion)) {
            json.put(keyAppVersion, appVersion);
        }
        if (!json.has(keyTimestamp)) {
            json.put(keyTimestamp, System.currentTimeMillis());
        }
        if (!json.has(keyExtras)) {
            json.put(keyExtras, buildSessionJson());
        }

        String result = json.toString();
        if (wasWrapped) {
            result = jsonWrapper + result + jsonWrapper;
        }
        return prefixStr + result + suffixStr;
    }

    /**
     * Unlike addDefaultFields, this method writes every default key unconditionally and adds the
     * activity name and launch mode. A non-empty key then adds one more entry, or replaces a
     * default if the names collide. On failure, the error is logged and an empty string is
     * returned.
     */
    public String buildReportJson(String key, String value) {
        String payload = "";
        try {
            JSONObject json = new JSONObject();
            json.put(keyPlatform, StringCipher.decode(""));
            json.put(keySdkName, StringCipher.decode(""));
            json.put(keyOsVersion, StringCipher.decode(""));
            if (!packageName.contains(packageMarker) || !AppInfoHelper.isVersionBelowMin(context)) {
                json.put(keyPackageName, packageName);
            }
            json.put(keyAppVersion, appVersion);
            json.put(keyTimestamp, System.currentTimeMillis());
            json.put(keyExtras, buildSessionJson());
            json.put(keyActivity, activityInfo != null
                    ? activityInfo.name + StringCipher.decode("") + activityInfo.launchMode
                    : StringCipher.decode(""));
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
            payload = json.toString();
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
        return payload;
    }

    /**
     * Wraps the session id in its own object so it sits under keyExtras rather than at the top
     * level. A put failure yields an empty object.
     */
    private JSONObject buildSessionJson() {
        JSONObject result = new JSONObject();
        try {
            result.put(keySessionId, sessionId);
        } catch (Throwable ignored) {
        }
        return result;
    }

    private String buildEnvelope(String prefix, String wrapper)
            throws JSONException, UnsupportedEncodingException {
        // Empty key and value mean no extra entry is added. The result is the prefix, then the
        // JSON text, then the wrapper, which may be empty.
        String inner = buildReportJson("", "");
        return prefix + inner + wrapper;
    }

    // Returns the first non-empty part of source, split by separator, that starts with marker.
    private String findSegment(String source, String separator, String marker) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // split treats separator as a regular expression, so regex metacharacters in it change
        // where the text is cut, and trailing empty parts are dropped.
        String[] parts = source.split(separator);
        for (String p : parts) {
            if (!TextUtils.isEmpty(p) && p.startsWith(marker)) {
                return p;
            }
        }
        return null;
    }

    private boolean lacksHeaderMarker(String source) {
        return !source.contains(headerMarker);
    }

    /**
     * A null payload gives an empty map. Otherwise the map holds five entries under decoded keys,
     * with the start time as a decimal string and a null eventName stored as a null value.
     */
    public static HashMap<String, String> toParamMap(ReportPayload reportPayload) {
        HashMap<String, String> params = new HashMap<>();
        if (reportPayload != null) {
            params.put(StringCipher.decode(""), StringCipher.decode(""));
            params.put(StringCipher.decode(""), reportPayload.packageName);
            params.put(StringCipher.decode(""), reportPayload.sessionId);
            params.put(StringCipher.decode(""), reportPayload.eventName);
            params.put(StringCipher.decode(""), String.valueOf(reportPayload.startTime));
        }
        return params;
    }

    /**
     * Static maps keep payloads reachable across an Intent hand-off or a named hand-off within one
     * process. Every take removes the entry, so each put can be taken at most once. The maps are
     * plain HashMaps, and access to them is not synchronized.
     */
    public final static class PayloadStore {
        private static final String extraKey = StringCipher.decode("");
        private static final HashMap<UUID, ReportPayload> instancesById = new HashMap<>();
        private static final HashMap<String, ReportPayload> instancesByName = new HashMap<>();

        public static ReportPayload takeFromIntent(Intent intent) {
            if (intent == null) {
                return null;
            } else {
                // Only a UUID extra is accepted. A missing extra or one of another type yields
                // null, and the stored entry stays in the map.
                Serializable placeholder = intent.getSerializableExtra(extraKey);
                if (placeholder instanceof UUID) {
                    UUID key = (UUID) placeholder;
                    return instancesById.remove(key);
                }
                return null;
            }
        }

        public static void putIntoIntent(ReportPayload instance, Intent targetIntent) {
            if (instance != null && targetIntent != null) {
                // Each put draws a fresh random UUID, so putting the same payload twice creates
                // two separate entries.
                UUID placeholder = UUID.randomUUID();
                instancesById.put(placeholder, instance);
                targetIntent.putExtra(extraKey, placeholder);
            }
        }

        public static ReportPayload takeByName(String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            } else {
                return instancesByName.remove(name);
            }
        }

        public static void putByName(ReportPayload instance, String name) {
            if (instance != null && !TextUtils.isEmpty(name)) {
                // A later put under the same name replaces the earlier payload, which can then no
                // longer be taken by name.
                instancesByName.put(name, instance);
            }
        }
    }
}
