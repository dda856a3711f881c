/*
 * Builds a single text report from several parts: a per-instance session id, app package, version
 * and signature digest, an optional stored counter, user and device identifiers, locale, OS, model
 * and network details, and two running logs of info and error entries. The constructor gathers the
 * fixed sections once. The log methods then append timestamped entries through two synchronized
 * appenders, which also echo each entry to Logger. buildReport parses a caller-supplied header and
 * formats everything with one decoded template. Each decoded template takes its arguments
 * positionally, so a change to a template must be matched by its argument list.
 */
package app.tags.config.report.diagnostics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import app.build.config.StringCipher;
import app.analytics.device.DeviceIdentity;
import app.analytics.device.ReportPayload;
import session.SessionStore;
import app.device.util.AppInfoHelper;
import app.device.util.DeviceId;
import app.device.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class DiagnosticReport {
    /**
     * Decoded once, when the class is initialised; because they are public static final, other
     * classes read the decoded text directly.
     */
    public static final String CONST_01 = StringCipher.decode("");
    public static final String CONST_02 = StringCipher.decode("");
    public static final String CONST_03 = StringCipher.decode("");
    public static final String CONST_04 = StringCipher.decode("");
    public static final String CONST_05 = StringCipher.decode("");
    public static final String CONST_06 = StringCipher.decode("");
    public static final String CONST_07 = StringCipher.decode("");
    public static final String CONST_08 = StringCipher.decode("");
    public static final String CONST_09 = StringCipher.decode("");
    public static final String CONST_10 = StringCipher.decode("");
    public static final String CONST_11 = StringCipher.decode("");
    public static final String CONST_12 = StringCipher.decode("");
    public static final String CONST_13 = StringCipher.decode("");
    public static final String CONST_14 = StringCipher.decode("");
    public static final String CONST_15 = StringCipher.decode("");
    public static final String CONST_16 = StringCipher.decode("");
    public static final String CONST_17 = StringCipher.decode("");
    public static final String CONST_18 = StringCipher.decode("");
    public static final String CONST_19 = StringCipher.decode("");
    public static final String CONST_20 = StringCipher.decode("");
    public static final String CONST_21 = StringCipher.decode("");
    public static final String CONST_22 = StringCipher.decode("");
    public static final String CONST_23 = StringCipher.decode("");
    public static final String CONST_24 = StringCipher.decode("");
    public static final String CONST_25 = StringCipher.decode("");
    public static final String CONST_26 = StringCipher.decode("");
    public static final String CONST_27 = StringCipher.decode("");
    public static final String CONST_28 = StringCipher.decode("");
    public static final String CONST_29 = StringCipher.decode("");
    public static final String CONST_30 = StringCipher.decode("");
    public static final String CONST_31 = StringCipher.decode("");
    public static final String CONST_32 = StringCipher.decode("");
    public static final String CONST_33 = StringCipher.decode("");
    public static final String CONST_34 = StringCipher.decode("");
    public static final String CONST_35 = StringCipher.decode("");
    public static final String CONST_36 = StringCipher.decode("");
    public static final String CONST_37 = StringCipher.decode("");
    public static final String CONST_38 = StringCipher.decode("");
    public static final String CONST_39 = StringCipher.decode("");
    public static final String CONST_40 = StringCipher.decode("");
    public static final String CONST_41 = StringCipher.decode("");
    public static final String CONST_42 = StringCipher.decode("");
    public static final String CONST_43 = StringCipher.decode("");
    public static final String CONST_44 = StringCipher.decode("");
    public static final String CONST_45 = StringCipher.decode("");
    public static final String CONST_46 = StringCipher.decode("");
    public static final String CONST_47 = StringCipher.decode("");
    public static final String CONST_48 = StringCipher.decode("");
    public static final String CONST_49 = StringCipher.decode("");
    public static final String CONST_50 = StringCipher.decode("");
    public static final String CONST_51 = StringCipher.decode("");
    public static final String CONST_52 = StringCipher.decode("");
    public static final String CONST_53 = StringCipher.decode("");
    public static final String CONST_54 = StringCipher.decode("");
    public static final String CONST_55 = StringCipher.decode("");
    public static final String CONST_56 = StringCipher.decode("");
    public static final String CONST_57 = StringCipher.decode("");
    public static final String CONST_58 = StringCipher.decode("");
    public static final String CONST_59 = StringCipher.decode("");
    public static final String CONST_60 = StringCipher.decode("");
    public static final String CONST_61 = StringCipher.decode("");
    public static final String CONST_62 = StringCipher.decode("");
    public static final String CONST_63 = StringCipher.decode("");
    public static final String CONST_64 = StringCipher.decode("");
    public static final String CONST_65 = StringCipher.decode("");
    public static final String CONST_66 = StringCipher.decode("");
    public static final String CONST_67 = StringCipher.decode("");
    /**
     * These five keys are the names parseHeader looks for in header entries, compared
     * case-insensitively; SESSION_ID_KEY also serves as the JSON field name read from the encoded
     * payload.
     */
    public static final String HEADER_MARKER_KEY = StringCipher.decode("");
    public static final String SESSION_ID_KEY = StringCipher.decode("");
    public static final String APP_INFO_KEY = StringCipher.decode("");
    public static final String ENCODED_PAYLOAD_KEY = StringCipher.decode("");
    public static final String FALLBACK_KEY = StringCipher.decode("");
    /**
     * Set once by the constructor; buildReport reads the instance fields but never recomputes
     * them, so one instance keeps the same identity sections across reports.
     */
    private String sessionId;
    private String appInfo;
    private String storageInfo;
    private String systemInfo;
    private String deviceInfo;
    private String runtimeInfo;
    /**
     * Both logs start empty so the first appended entry gets no leading separator; they only grow,
     * and are rewritten only inside the synchronized appenders.
     */
    private String infoLog = "";
    private String errorLog = "";
    private String sdkInfo;
    /**
     * Overwritten by each buildReport call, so it holds only the header from the latest call.
     */
    private String parsedHeader;

    /**
     * A non-null context is swapped for its application context before any collector uses it,
     * while null is passed along as is. collectAppInfo falls back to default text on null.
     */
    public DiagnosticReport(Context context, boolean skipCounter) {
        Context appContext = context != null ? context.getApplicationContext() : context;
        this.sessionId = createSessionId();
        this.appInfo = collectAppInfo(appContext);
        // With skipCounter true the stored counter is left untouched and the report shows 0;
        // otherwise each construction advances it once and reports the new value.
        long counter = skipCounter ? 0L : CounterStore.incrementCounter(appContext);
        this.storageInfo = formatStorageInfo(counter);
        // createSystemInfo takes no parameter and reads its context from DeviceIdentity, not from
        // the context passed here.
        this.systemInfo = createSystemInfo();
        this.deviceInfo = collectDeviceInfo(appContext);
        // runtimeInfo and sdkInfo are fixed decoded text and are not collected from the device.
        this.runtimeInfo = StringCipher.decode("");
        this.sdkInfo = StringCipher.decode("");
    }

    /**
     * Joins value and args with a decoded separator and stores the result under key. The context
     * slot is passed empty, so appendInfo puts its default context text there.
     */
    public void logInfoPair(String key, String value, String args) {
        StringBuilder sb = new StringBuilder();
        sb.append(value).append(StringCipher.decode(""))
                .append(args);
        this.appendInfo("", key, sb.toString());
    }

    /**
     * A null throwable becomes an empty string, so the error entry still gets written, just with
     * the empty-message default from appendError.
     */
    public void logError(String context, String tag, Throwable throwable) {
        String throwableString = stackTraceToString(throwable);
        this.appendError(context, tag, throwableString);
    }

    public void logInfo(String key, String value) {
        this.appendInfo("", key, value);
    }

    public void logErrorMessage(String context, String tag, String message) {
        this.appendError(context, tag, message);
    }

    /**
     * The extra text comes first, then a separator, then the condensed trace from
     * stackTraceToString.
     */
    public void logErrorWithDetail(String context, String tag, Throwable throwable, String extra) {
        String throwableString = stackTraceToString(throwable);
        StringBuilder sb = new StringBuilder();
        sb.append(extra).append(StringCipher.decode(""))
                .append(throwableString);
        this.appendError(context, tag, sb.toString());
    }

    /**
     * The template receives ten values in this exact order. Empty info and error logs are replaced
     * by default text, so those slots are never blank. Calling it again re-parses the given header
     * but reuses every other section.
     */
    public String buildReport(String header) {
        this.parsedHeader = parseHeader(header);
        return String.format(StringCipher.decode(""), this.sessionId, this.parsedHeader, this.appInfo, this.storageInfo, this.systemInfo, this.deviceInfo, this.runtimeInfo, defaultIfEmpty(this.infoLog), defaultIfEmpty(this.errorLog), this.sdkInfo);
    }

    /**
     * A random UUID plus a timestamp, so two reports created within the same formatted time still
     * get different ids. The formatter uses the default locale because none is passed.
     */
    @SuppressLint("SimpleDateFormat")
    private static String createSessionId() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringCipher.decode(""));
        String timestamp = sdf.format(new Date());
        return String.format(StringCipher.decode(""), randomUuid(), timestamp);
    }

    /**
     * Starts from decoded defaults and overwrites them only when the lookup works. If
     * getPackageInfo throws after getPackageName succeeded, the real package name is kept but
     * version keeps its default. Any Throwable is swallowed, so a lookup failure never stops
     * construction.
     */
    private static String collectAppInfo(Context context) {
        String packageName = StringCipher.decode("");
        String version = StringCipher.decode("");
        if (context != null) {
            try {
                Context appContext = context.getApplicationContext();
                packageName = appContext.getPackageName();
                // GET_SIGNATURES is requested so that packageInfo.signatures is filled in for
                // signatureHash.
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                String name = packageInfo.versionName;
                String hash = signatureHash(packageInfo);
                StringBuilder sb = new StringBuilder();
                sb.append(name).append(StringCipher.decode(""))
                        .append(hash);
                version = sb.toString();
            } catch (Throwable ignored) {
            }
        }
        packageName = sanitize(packageName);
        version = sanitize(version);
        return String.format(StringCipher.decode(""), packageName, version);
    }

    /**
     * Nine values are formatted in order: locale, a fixed part, OS release, model, another fixed
     * part, the device suffix, network type, a third fixed part and the device prefix. Each
     * collected value goes through sanitize, so a null becomes an empty string.
     */
    private static String collectDeviceInfo(Context context) {
        String locale = DeviceId.getLocale(context);
        locale = sanitize(locale);
        String fixedPart1 = StringCipher.decode("");
        String release = Build.VERSION.RELEASE;
        release = sanitize(release);
        String model = Build.MODEL;
        model = sanitize(model);
        String fixedPart2 = StringCipher.decode("");
        String deviceSuffix = DeviceId.getInstance(context).getSuffix();
        deviceSuffix = sanitize(deviceSuffix);
        String netType = DeviceId.getNetworkType(context).getType();
        String networkType = sanitize(netType);
        String fixedPart3 = StringCipher.decode("");
        String prefix = DeviceId.getInstance(context).getPrefix();
        String devicePrefix = sanitize(prefix);
        return String.format(StringCipher.decode(""), locale, fixedPart1, release, model, fixedPart2, deviceSuffix, networkType, fixedPart3, devicePrefix);
    }

    /**
     * Combines the session-store uid and the DeviceIdentity utdid; both are sanitized, so a
     * missing value yields an empty slot rather than the text null.
     */
    private static String createSystemInfo() {
        Context context = DeviceIdentity.getInstance().getContext();
        String uid = SessionStore.getInstance(context).getUid();
        uid = sanitize(uid);
        String utdid = DeviceIdentity.getInstance().fetchUtdid();
        utdid = sanitize(utdid);
        return String.format(StringCipher.decode(""), uid, utdid);
    }

    /**
     * The counter is appended directly to its prefix without sanitizing, since a long contains no
     * characters that sanitize replaces; for example, a counter of 3 becomes the prefix followed
     * by 3.
     */
    private static String formatStorageInfo(long counter) {
        String first = StringCipher.decode("");
        first = sanitize(first);
        String second = StringCipher.decode("");
        second = sanitize(second);
        String counterPrefix = StringCipher.decode("");
        StringBuilder sb = new StringBuilder();
        sb.append(counterPrefix).append(counter);
        return String.format(StringCipher.decode(""), first, second, sb.toString());
    }

    /**
     * The result begins with the number of signatures, followed by a separator and an
     * eight-character digest for each one. For example, two signatures give 2, separator, digest1,
     * separator, digest2.
     */
    private static String signatureHash(PackageInfo packageInfo) {
        if (packageInfo != null) {
            if (packageInfo.signatures != null) {
                if (packageInfo.signatures.length != 0) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append(packageInfo.signatures.length);
                        for (Signature sig : packageInfo.signatures) {
                            // Starts as decoded default text. If any step below throws, including
                            // substring on a hex string shorter than eight characters, the default
                            // is kept and the loop moves on to the next signature.
                            String digest = StringCipher.decode("");
                            try {
                                byte[] signatureBytes = sig.toByteArray();
                                String modulus = AppInfoHelper.getRsaModulus(null, signatureBytes);
                                if (!TextUtils.isEmpty(modulus)) {
                                    String hash = AppInfoHelper.digestToHex(modulus);
                                    digest = hash.substring(0, 8);
                                } else {
                                    // An empty RSA modulus gets its own placeholder, separate from
                                    // the failure default above.
                                    digest = StringCipher.decode("");
                                }
                            } catch (Throwable ignored) {
                            }
                            sb.append(StringCipher.decode("")).append(digest);
                        }
                        return sb.toString();
                    } catch (Throwable ignored) {
                        return StringCipher.decode("");
                    }
                }
            }
        }
        // Reached for null package info, a null signatures array or an empty one.
        return StringCipher.decode("");
    }

    /**
     * Synchronized because infoLog is updated by read-then-concatenate, and two threads appending
     * at once could lose an entry. The unsanitized text goes to Logger first, and only the
     * sanitized form is stored.
     */
    private synchronized void appendInfo(String context, String tag, String message) {
        String logKey = StringCipher.decode("");
        String msgFormat = StringCipher.decode("");
        String msg = String.format(msgFormat, context, tag, message);
        Logger.logDebug(logKey, msg);
        String separator = !TextUtils.isEmpty(infoLog) ? StringCipher.decode("") : "";
        String msgFmt = StringCipher.decode("");
        // An empty context is stored as decoded default text; tag, message and date are sanitized,
        // so a null becomes an empty string.
        String sanitizedContext = TextUtils.isEmpty(context) ? StringCipher.decode("") : sanitize(context);
        String sanitizedTag = sanitize(tag);
        String sanitizedMessage = sanitize(message);
        String sanitizedDate = sanitize(currentDate());
        String formatted = separator + String.format(msgFmt, sanitizedContext, sanitizedTag, sanitizedMessage, sanitizedDate);
        infoLog = infoLog + formatted;
    }

    /**
     * Called only from appendError while the instance lock is held, so the emptiness check and the
     * following append see the same log state.
     */
    private boolean isErrorLogEmpty() {
        return TextUtils.isEmpty(errorLog);
    }

    /**
     * Mirrors appendInfo for the error log. Here only the message and date are sanitized, with an
     * empty message replaced by default text; context and tag are formatted as given.
     */
    private synchronized void appendError(String context, String tag, String message) {
        String logKey = StringCipher.decode("");
        String msgFormat = StringCipher.decode("");
        String msg = String.format(msgFormat, context, tag, message);
        Logger.logError(logKey, msg);
        String separator = isErrorLogEmpty() ? "" : StringCipher.decode("");
        String msgFmt = StringCipher.decode("");
        String sanitizedMessage = TextUtils.isEmpty(message) ? StringCipher.decode("") : sanitize(message);
        String sanitizedDate = sanitize(currentDate());
        String formatted = separator + String.format(msgFmt, context, tag, sanitizedMessage, sanitizedDate);
        errorLog = errorLog + formatted;
    }

    /**
     * Produces the class name, a separator, the message, a separator, and then the first frames,
     * each followed by a separator. StringBuffer.append writes a null message as the text null.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // If anything throws partway through, the text built so far is still returned.
        try {
            sb.append(throwable.getClass().getName());
            sb.append(StringCipher.decode(""));
            sb.append(throwable.getMessage());
            sb.append(StringCipher.decode(""));
            StackTraceElement[] stack = throwable.getStackTrace();
            if (stack != null) {
                int length = stack.length;
                // Worked case: lineCount reaches 6 after frame index 5 and the loop breaks, so a
                // 20-frame trace keeps frames 0 to 5, while a 3-frame trace keeps all three.
                int maxLines = 5;
                int lineCount = 0;
                // keeps at most maxLines + 1 frames
                for (int index = 0; index < length; index++) {
                    sb.append(stack[index].toString());
                    sb.append(StringCipher.decode(""));
                    if (++lineCount > maxLines) {
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return sb.toString();
    }

    /**
     * Null or empty input gives an empty string. Otherwise the seven replacements run in sequence,
     * each on the output of the one before, so reordering them can change the result.
     */
    private static String sanitize(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value.replace(StringCipher.decode(""), StringCipher.decode(""))
                .replace(StringCipher.decode(""), StringCipher.decode(""))
                .replace(StringCipher.decode(""), StringCipher.decode(""))
                .replace(StringCipher.decode(""), StringCipher.decode(""))
                .replace(StringCipher.decode(""), StringCipher.decode(""))
                .replace(StringCipher.decode(""), StringCipher.decode(""))
                .replace(StringCipher.decode(""), StringCipher.decode(""));
    }

    /**
     * If UUID generation fails, decoded fixed text takes its place, so createSessionId still has a
     * value to format.
     */
    private static String randomUuid() {
        try {
            return UUID.randomUUID().toString();
        } catch (Throwable throwable) {
            return StringCipher.decode("");
        }
    }

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe and this method
     * runs from both appenders.
     */
    private static String currentDate() {
        String pattern = StringCipher.decode("");
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date());
    }

    // Reads key/value pairs from the header; the encoded payload and the fallback entry
    // only fill values that are still empty at that point.
    private static String parseHeader(String header) {
        String marker = null;
        String sessionId = null;
        String appInfo = null;
        // A null header is treated as empty, so all three values stay null and sanitize turns them
        // into empty strings.
        String actualHeader = header != null ? header : "";
        // The header is split into entries, and each entry is split into key and value. Only
        // entries with exactly two parts are used, so an entry whose value contains the inner
        // separator is skipped.
        String[] pairs = actualHeader.split(StringCipher.decode(""));
        if (pairs != null) {
            for (String item : pairs) {
                String[] entry = item.split(StringCipher.decode(""));
                if (entry != null) {
                    if (entry.length == 2) {
                        if (entry[0].equalsIgnoreCase(DiagnosticReport.HEADER_MARKER_KEY)) {
                            marker = entry[1].replace(StringCipher.decode(""), "");
                        } else {
                            String sessionKey = DiagnosticReport.SESSION_ID_KEY;
                            if (entry[0].equalsIgnoreCase(sessionKey)) {
                                // This assignment is unconditional, so a session entry wins over a
                                // payload that came earlier, while a payload that comes later
                                // cannot replace it.
                                sessionId = entry[1].replace(StringCipher.decode(""), "");
                            } else if (entry[0].equalsIgnoreCase(DiagnosticReport.APP_INFO_KEY)) {
                                appInfo = entry[1].replace(StringCipher.decode(""), "");
                            } else if (entry[0].equalsIgnoreCase(DiagnosticReport.ENCODED_PAYLOAD_KEY)) {
                                try {
                                    // The value is decoded with the ReportPayload instance and
                                    // read as JSON; a decode or parse failure, or a missing field,
                                    // is ignored and leaves sessionId unchanged.
                                    String decoded = AppInfoHelper.decodeSafely(ReportPayload.getInstance(), entry[1]);
                                    JSONObject jsonObject = new JSONObject(decoded);
                                    if (TextUtils.isEmpty(sessionId)) {
                                        sessionId = jsonObject.getString(sessionKey);
                                    }
                                } catch (Throwable ignored) {
                                }
                            } else {
                                // The fallback fills marker only if no marker entry came before
                                // it, and a later marker entry still overwrites it.
                                if (entry[0].equalsIgnoreCase(DiagnosticReport.FALLBACK_KEY)) {
                                    try {
                                        if (TextUtils.isEmpty(marker)) {
                                            marker = entry[1];
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Values never found are null here and become empty strings, so the header template always
        // gets three strings.
        String infoValue = sanitize(appInfo);
        String sessionValue = sanitize(sessionId);
        String markerValue = sanitize(marker);
        String headerFmt = StringCipher.decode("");
        return String.format(headerFmt, infoValue, sessionValue, markerValue);
    }

    /**
     * Used only for the two logs, so a report with no entries shows default text instead of an
     * empty slot.
     */
    private static String defaultIfEmpty(String text) {
        return TextUtils.isEmpty(text) ? StringCipher.decode("") : text;
    }
}
