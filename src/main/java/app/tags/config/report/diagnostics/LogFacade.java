/*
 * Thin static front over the DiagnosticReport carried in a ReportPayload: each method looks up the
 * report and forwards to one of its logging calls. The debug, event, error and warning helpers all
 * funnel into addField or recordError, so changing those two changes every log routed through this
 * class.
 */
package app.tags.config.report.diagnostics;

import android.content.Context;

import app.analytics.device.ReportPayload;

// Writes into the diagnostic report of a payload; a null payload is ignored.
public final class LogFacade {

    private LogFacade() {
    }

    /**
     * The one place where a null payload becomes a null report; every public method relies on it
     * to skip logging instead of throwing.
     */
    private static DiagnosticReport reportOf(ReportPayload payload) {
        return payload == null ? null : payload.report;
    }

    public static void addField(ReportPayload payload, String key, String value, String args) {
        DiagnosticReport report = reportOf(payload);
        if (report != null) {
            // Key, value and args are passed through unchanged as a single info pair.
            report.logInfoPair(key, value, args);
        }
    }

    public static void setField(ReportPayload payload, String key, String value) {
        DiagnosticReport report = reportOf(payload);
        if (report != null) {
            report.logInfo(key, value);
        }
    }

    // Notes in the report which source opened the session
    public static void attach(Context context, ReportPayload payload, String source, String sessionId) {
        DiagnosticReport report = reportOf(payload);
        if (report != null) {
            // The source becomes the info key and the session id its value.
            report.logInfo(source, sessionId);
        }
    }

    public static void record(ReportPayload payload, String context, String tag, String message) {
        DiagnosticReport report = reportOf(payload);
        if (report != null) {
            // Records a message-only error; recordError is the path for a Throwable.
            report.logErrorMessage(context, tag, message);
        }
    }

    public static void recordError(ReportPayload payload, String context, String tag, Throwable t) {
        DiagnosticReport report = reportOf(payload);
        if (report != null) {
            report.logError(context, tag, t);
        }
    }

    public static void logDebug(ReportPayload payload, String key, String value, String args) {
        // Debug entries reach the report exactly like addField entries, with nothing to mark them
        // as debug.
        addField(payload, key, value, args);
    }

    public static void logEvent(ReportPayload payload, String key, String value, String args) {
        // Follows the same path as logDebug, so events and debug lines look identical in the
        // report.
        addField(payload, key, value, args);
    }

    public static void logError(ReportPayload payload, String context, String tag, Throwable t) {
        recordError(payload, context, tag, t);
    }

    public static void logWarning(ReportPayload payload, String tag, Throwable t) {
        // Passes an empty context, so a warning reaches the report with only a tag and the
        // throwable.
        recordError(payload, "", tag, t);
    }
}
