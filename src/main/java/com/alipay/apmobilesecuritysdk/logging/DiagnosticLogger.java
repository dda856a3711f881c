/*
 * Routes diagnostics to FileLogger. Messages and throwables are passed straight through, while
 * writeReport first builds a LogEntry from the device model, the package name and the caller's
 * fields.
 */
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
    public static synchronized void writeReport(Context ctx, String message, String detail, String token) {
        LogEntry rec = buildRecord(ctx, message, detail, token);
        // ctx must be non-null here, because only the package-name lookup in buildRecord catches
        // failures.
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

    private static LogEntry buildRecord(Context ctx, String message, String detail, String token) {
        String packageName = "";
        try {
            // If the lookup fails, the package name stays empty instead of aborting the report.
            packageName = ctx.getPackageName();
        } catch (Throwable th) {
        }
        return new LogEntry(Build.MODEL, packageName, StringCipher.decode(""), StringCipher.decode(""), message, detail, token);
    }
}
