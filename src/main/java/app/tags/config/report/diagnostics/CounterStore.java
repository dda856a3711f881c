/*
 * Keeps a running count of diagnostic reports in private shared preferences, raised by one on each
 * call.
 */
package app.tags.config.report.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;

// How many diagnostic reports this app has started, kept in preferences.
final class CounterStore {
    private static final String PREFS_NAME = "diagnostic_report";
    private static final String KEY_COUNT = "count";

    private CounterStore() {
    }

    // The new count; 0 when there is no context to keep it in
    static synchronized long incrementCounter(Context context) {
        if (context == null) {
            return 0L;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The read, add and write all run under the class lock, so two threads in this process
        // never get the same number; the first call on a fresh install returns 1.
        long count = prefs.getLong(KEY_COUNT, 0L) + 1;
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // count can be lost if the process dies before that write.
        prefs.edit().putLong(KEY_COUNT, count).apply();
        return count;
    }
}
