/*
 * Decides whether device information has to be sent to a server, sends it, and stores what comes
 * back. collectAndReport is the entry point. It loads the stored token through readStoredToken and
 * fetchToken, then compares the current encoded device info, serial and tid values with SdkConfig
 * state to set a needsReport flag. When the flag is set, sendReport builds a ReportRequestData
 * from the params, the tokens and stored key/value pairs. A response status of 1 writes the
 * response fields into SdkPrefs and SdkConfig and passes them on through d.a, a.a and g.a. The
 * integer outcome is kept in resultCode and returned.
 */
package com.alipay.apmobilesecuritysdk.collect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.alipay.apmobilesecuritysdk.common.CommonChecker;
import com.alipay.apmobilesecuritysdk.logging.DiagnosticLogger;
import com.alipay.apmobilesecuritysdk.logging.ProbeStub;
import com.alipay.apmobilesecuritysdk.state.StatusHolder;
import com.alipay.apmobilesecuritysdk.e.b;
import com.alipay.apmobilesecuritysdk.e.c;
import com.alipay.apmobilesecuritysdk.e.g;
import com.alipay.apmobilesecuritysdk.e.d;
import com.alipay.apmobilesecuritysdk.store.SdkConfig;
import com.alipay.apmobilesecuritysdk.store.SdkPrefs;
import com.alipay.apmobilesecuritysdk.e.a;
import com.alipay.apmobilesecuritysdk.otherid.UmidSdkWrapper;

import app.build.config.StringCipher;
import app.datareport.client.ReportClientFactory;
import app.sdk.core.base.module.datareport.model.ReportRequestData;
import app.sdk.core.base.module.datareport.model.ReportResult;
import app.sdk.core.base.module.datareport.client.ReportClient;
import app.sdk.security.common.core.device.DeviceInfo;
import app.log.disk.LogTrimmer;
import app.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class DeviceInfoReporter {
    /**
     * Shared singleton; describeState feeds each ReportClientFactory.create call, and getState
     * feeds startUmidTaskSync.
     */
    private StatusHolder status = StatusHolder.getInstance();
    private Context context;
    /**
     * Starts at 4 and is overwritten only at the end of a run that reaches it. If collectAndReport
     * throws earlier, it returns 4 on a first call, or the previous call's code on later calls.
     */
    private int resultCode = 4;

    public DeviceInfoReporter(Context context) { this.context = context; }

    /**
     * readStoredToken returns "" on any failure, so a blank or failed lookup falls back to
     * SdkPrefs.getDeviceId.
     */
    public static String getToken(Context context) {
        String token = readStoredToken(context);
        return AppUtils.isBlank(token) ? SdkPrefs.getDeviceId(context) : token;
    }

    /**
     * Looks in the SdkConfig cache first and asks g.a only on a miss. deleteTempFiles runs on
     * every call, and any Throwable yields "".
     */
    public static String fetchToken(Context context, String key) {
        try {
            deleteTempFiles();
            String cached = SdkConfig.getCachedValue(key);
            if (!AppUtils.isBlank(cached)) {
                return cached;
            } else {
                String stored = g.a(context, key);
                // A blank result is cached as well, but a blank cached value still counts as a
                // miss, so the next call asks g.a again.
                SdkConfig.putCachedValue(key, stored);
                return !AppUtils.isBlank(stored) ? stored : "";
            }
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Each range string must split on one space into exactly two bounds, or it is skipped. The end
     * bound is pushed later by a random jitter, and the method returns true only when now lies
     * strictly between start and the shifted end.
     */
    private static boolean isWithinSchedule() {
        SimpleDateFormat format = new SimpleDateFormat(StringCipher.decode(""));
        String[] ranges = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
        // Chosen once per call, so every range gets the same shift: 0 up to 86399 seconds. For
        // example, 0.5 gives 43200 seconds, moving each end twelve hours later.
        int jitterSeconds = (int)(Math.random() * 24.0 * 60.0 * 60.0);

        try {
            for(int i = 0; i < ranges.length; ++i) {
                String[] bounds = ranges[i].split(" ");
                if (bounds != null && bounds.length == 2) {
                    Date now = new Date();
                    Date start = format.parse(bounds[0] + StringCipher.decode(""));
                    Date end = format.parse(bounds[1] + StringCipher.decode(""));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(end);
                    calendar.add(Calendar.SECOND, jitterSeconds);
                    end = calendar.getTime();
                    if (now.after(start) && now.before(end)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure on any range leaves the loop, so later ranges are not tried and
            // false is returned.
            ;
        }

        return false;
    }

    /**
     * Returns the server's ReportResult, or null on any Throwable; collectAndReport reads null as
     * status 2.
     */
    private ReportResult sendReport(Map<String, String> params) {
        String storedKey = "";
        String storedValue = "";

        try {
            ReportRequestData request = new ReportRequestData();
            String tokenKey = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
            String memo = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
            String rpcVersion = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
            String token = fetchToken(this.context, tokenKey);
            String securityToken = UmidSdkWrapper.getSecurityToken(this.context);
            String alias = SdkPrefs.readAlias(this.context);
            // An explicit memo in params takes precedence over the token looked up by tokenKey.
            if (AppUtils.isNotBlank(memo)) {
                request.memo = memo;
            } else {
                request.memo = token;
            }

            request.bizType = securityToken;
            request.statusFlag = alias;
            request.os = StringCipher.decode("");
            // The stored pair comes from d.c first; a.c is consulted only when that key is still
            // blank.
            c fullConfig = d.c(this.context);
            if (fullConfig != null) {
                storedKey = fullConfig.key;
                storedValue = fullConfig.value;
            }

            if (AppUtils.isBlank(storedKey)) {
                b basicConfig = a.c(this.context);
                if (basicConfig != null) {
                    storedKey = basicConfig.key;
                    storedValue = basicConfig.value;
                }
            }

            String defaultKey = "";
            String defaultValue = "";
            // The default pair is chosen the same way, from d.b() and then a.b().
            c defaultFullConfig = d.b();
            if (defaultFullConfig != null) {
                defaultKey = defaultFullConfig.key;
                defaultValue = defaultFullConfig.value;
            }

            if (AppUtils.isBlank(defaultKey)) {
                b defaultBasicConfig = a.b();
                if (defaultBasicConfig != null) {
                    defaultKey = defaultBasicConfig.key;
                    defaultValue = defaultBasicConfig.value;
                }
            }

            request.sign = storedKey;
            request.bizNo = defaultKey;
            request.rpcVersion = rpcVersion;
            // sign always carries storedKey, but tradeNo and data switch pairs. For example,
            // storedKey "" with defaultKey "k" sends tradeNo "k" and defaultValue, while sign
            // stays blank.
            if (AppUtils.isBlank(storedKey)) {
                request.tradeNo = defaultKey;
                request.data = defaultValue;
            } else {
                request.tradeNo = storedKey;
                request.data = storedValue;
            }

            request.deviceData = com.alipay.apmobilesecuritysdk.d.e.a(this.context, params);
            ReportClient client = ReportClientFactory.create(this.context, this.status.describeState());
            return client.sendReport(request);
        } catch (Throwable e) {
            e.printStackTrace();
            DiagnosticLogger.logException(e);
            return null;
        }
    }

    /**
     * Checks three sources in order: the SdkConfig app name, then d.b(context), then a.b(context).
     * A found config is applied to SdkConfig before its key is checked, so SdkConfig changes even
     * when that key is blank. Returns "" when nothing is non-blank or on any Throwable.
     */
    private static String readStoredToken(Context context) {
        try {
            String token = SdkConfig.getAppName();
            if (!AppUtils.isBlank(token)) {
                return token;
            }

            c fullConfig = d.b(context);
            if (fullConfig != null) {
                SdkConfig.applyFullConfig(fullConfig);
                token = fullConfig.key;
                if (AppUtils.isNotBlank(token)) {
                    return token;
                }
            }

            b basicConfig = a.b(context);
            if (basicConfig != null) {
                SdkConfig.applyBasicConfig(basicConfig);
                token = basicConfig.key;
                if (AppUtils.isNotBlank(token)) {
                    return token;
                }
            }
        } catch (Throwable e) {
            ;
        }

        return "";
    }

    /**
     * Each of the five names is resolved under the external storage directory with a common
     * prefix. A file is deleted only when it exists and is writable, and the delete result is
     * ignored. A Throwable skips the remaining names.
     */
    private static void deleteTempFiles() {
        try {
            String[] names = new String[]{StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode("")};
            for(int i = 0; i < names.length; ++i) {
                String name = names[i];
                File file = new File(Environment.getExternalStorageDirectory(), StringCipher.decode("") + name);
                if (file.exists() && file.canWrite()) {
                    file.delete();
                }
            }
        } catch (Throwable e) {
            ;
        }

    }

    /**
     * Returns 0 when no report is needed, when it succeeds, or when it fails with a token still
     * cached. It returns 1 for response status 3, and 4 for a failure with no cached token.
     */
    public final int collectAndReport(Map<String, String> params) {
        try {
            DiagnosticLogger.writeReport(this.context, AppUtils.getOrDefault(params, StringCipher.decode(""), ""), AppUtils.getOrDefault(params, StringCipher.decode(""), ""), getToken(this.context));
            String tokenKey = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
            deleteTempFiles();
            // Both return values are dropped here. readStoredToken pushes configs into SdkConfig
            // and fetchToken fills the cache before SdkConfig.init runs.
            readStoredToken(this.context);
            fetchToken(this.context, tokenKey);
            SdkConfig.init();
            boolean needsReport = false;
            // Outside the schedule and when isCommon is false, a full comparison decides.
            // Otherwise a report goes out only if either token is blank.
            if (!isWithinSchedule() && !CommonChecker.isCommon(this.context)) {
                com.alipay.apmobilesecuritysdk.d.e.a();
                String encodedInfo = com.alipay.apmobilesecuritysdk.d.e.b(this.context, params);
                // Changed encoded device info forces a report. Otherwise the bizSerial and tid
                // params count only when they are non-blank and differ from the stored values.
                if (!AppUtils.equalsNullSafe(encodedInfo, SdkConfig.getSessionKey())) {
                    needsReport = true;
                } else {
                    String bizSerial = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
                    String tid = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
                    // For example, bizSerial "" counts as unchanged, while "s2" against stored
                    // "s1" forces a report.
                    if (!AppUtils.isNotBlank(bizSerial) || AppUtils.equalsNullSafe(bizSerial, SdkConfig.getBizSerial())) {
                        if (!AppUtils.isNotBlank(tid) || AppUtils.equalsNullSafe(tid, SdkConfig.getTid())) {
                            // With nothing changed, a report is still sent if isRecentlyUpdated is
                            // false for tokenKey, or if either token is blank.
                            if (!SdkConfig.isRecentlyUpdated(this.context, tokenKey)) {
                                needsReport = true;
                            } else if (AppUtils.isBlank(fetchToken(this.context, tokenKey)) || AppUtils.isBlank(readStoredToken(this.context))) {
                                needsReport = true;
                            }
                        } else {
                            needsReport = true;
                        }
                    } else {
                        needsReport = true;
                    }
                }
            } else if (!AppUtils.isBlank(fetchToken(this.context, tokenKey)) && !AppUtils.isBlank(readStoredToken(this.context))) {
                needsReport = false;
            } else {
                needsReport = true;
            }

            DeviceInfo.getInstance();
            // The boot time is saved on every call, whether or not a report is sent.
            SdkPrefs.saveBootTime(this.context, String.valueOf(DeviceInfo.getBootTime()));
            int code = 0;
            if (needsReport) {
                new ProbeStub();
                UmidSdkWrapper.startUmidTaskSync(this.context, StatusHolder.getInstance().getState());
                ReportResult result = this.sendReport(params);
                // Stays 2 when sendReport returned null; 1 means success and 3 maps to code 1.
                int status = 2;
                if (result != null) {
                    status = result.getStatus();
                }

                if (status != 1) {
                    if (status == 3) {
                        code = 1;
                    } else {
                        // With no result, only the decoded message is logged; otherwise the
                        // result's code is appended to it.
                        DiagnosticLogger.logMessage(result != null ? StringCipher.decode("") + result.resultCode : StringCipher.decode(""));
                        if (AppUtils.isBlank(fetchToken(this.context, tokenKey))) {
                            code = 4;
                        } else {
                            code = 0;
                        }
                    }
                } else {
                    // Response fields are written to SdkPrefs, and the session key is recomputed
                    // from the same params.
                    SdkPrefs.saveValue(this.context, result.getDeviceData());
                    SdkPrefs.saveAlias(this.context, result.memo);
                    SdkPrefs.saveToken(this.context, result.sign);
                    SdkPrefs.saveFlag(this.context, result.isStatusEmpty());
                    SdkPrefs.saveCode(this.context, result.data);
                    SdkPrefs.saveKey(this.context, result.extraInfo);
                    SdkConfig.setSessionKey(com.alipay.apmobilesecuritysdk.d.e.b(this.context, params));
                    SdkConfig.putCachedValue(tokenKey, result.tradeNo);
                    SdkConfig.setAppName(result.memo);
                    SdkConfig.setBizSerial(result.bizNo);
                    // Uses the tid param only when it is non-blank and differs from the bizSerial
                    // just saved. For example, an empty tid with bizNo "B" stores tid "B".
                    String tid = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
                    if (AppUtils.isNotBlank(tid) && !AppUtils.equalsNullSafe(tid, SdkConfig.getBizSerial())) {
                        SdkConfig.setTid(tid);
                    } else {
                        tid = SdkConfig.getBizSerial();
                    }
                    SdkConfig.setTid(tid);

                    // userId follows the same rule, falling back to the tid just stored.
                    String userId = AppUtils.getOrDefault(params, StringCipher.decode(""), "");
                    if (AppUtils.isNotBlank(userId) && !AppUtils.equalsNullSafe(userId, SdkConfig.getTid())) {
                        SdkConfig.setUserId(userId);
                    } else {
                        userId = SdkConfig.getTid();
                    }
                    SdkConfig.setUserId(userId);

                    // SdkConfig is re-initialised after the setters, and its snapshot, a new b
                    // built from the app name, session key and userId, and the cached value are
                    // each passed on.
                    SdkConfig.init();
                    c snapshot = SdkConfig.snapshot();
                    d.a(this.context, snapshot);
                    d.a();
                    b basicConfig = new b(SdkConfig.getAppName(), SdkConfig.getSessionKey(), SdkConfig.getUserId());
                    a.a(this.context, basicConfig);
                    a.a();
                    String cachedValue = SdkConfig.getCachedValue(tokenKey);
                    g.a(this.context, tokenKey, cachedValue);
                    g.a();
                    long now = System.currentTimeMillis();
                    // Stores the current time under tokenKey.
                    SdkPrefs.saveTimestamp(this.context, tokenKey, now);
                    code = 0;
                }
            }

            // Set before the log step, so a failure there does not change the returned code.
            this.resultCode = code;
            ReportClient client = ReportClientFactory.create(this.context, this.status.describeState());
            NetworkInfo info = null;
            // The service name is decoded at runtime, and a null manager just skips the log step.
            ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(StringCipher.decode(""));
            if (manager != null) {
                info = manager.getActiveNetworkInfo();
            }

            // Local log files are only handed on over Wi-Fi.
            if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI && SdkPrefs.canUploadLogs(this.context)) {
                String logPath = this.context.getFilesDir().getAbsolutePath() + StringCipher.decode("");
                // The trimmer is given the same client type used for reports and runs
                // asynchronously.
                new LogTrimmer(logPath, client).trimAsync();
            }
        } catch (Exception e) {
            // Only Exception is caught here, unlike the Throwable catches in the helpers.
            DiagnosticLogger.logException(e);
        }

        return this.resultCode;
    }
}
