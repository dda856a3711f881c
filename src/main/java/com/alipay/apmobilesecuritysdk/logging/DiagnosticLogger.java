package com.alipay.apmobilesecuritysdk.logging;

import android.content.Context;
import android.os.Build;

import app.build.config.StringCipher;
import app.log.disk.FileLogger;
import app.log.disk.LogEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DiagnosticLogger {
    // Writes a record to a date-named file under the app's files directory.
    public static synchronized void writeReport(Context ctx, String str, String url, String data) {
        LogEntry rec = buildRecord(ctx, str, url, data);
        String logDir = ctx.getFilesDir().getAbsolutePath() + StringCipher.decode("");
        Date t = Calendar.getInstance().getTime();
        FileLogger.configure(logDir, new SimpleDateFormat(StringCipher.decode("")).format(t) + StringCipher.decode(""), rec.toString());
    }

    public static synchronized void logMessage(String msg) {
        FileLogger.logMessage(msg);
    }

    public static synchronized void logException(Throwable t) {
        FileLogger.logThrowable(t);
    }

    private static LogEntry buildRecord(Context ctx, String cmd, String req, String outerTag) {
        String pn = "";
        try {
            pn = ctx.getPackageName();
        } catch (Throwable th) {
        }
        return new LogEntry(Build.MODEL, pn, StringCipher.decode(""), StringCipher.decode(""), cmd, req, outerTag);
    }
}
