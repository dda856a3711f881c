/*
 * Prunes a log directory and uploads one file per pass through the ReportClient. trimAsync starts
 * a FlushTask thread that calls trim, which runs trimOldFiles under the instance lock. The last
 * name in sort order, or the one before it when the last is today's, is read and wrapped by
 * buildJson. That JSON is passed to isEnabled, and older files are then deleted.
 */
package app.log.disk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileUtils;
import app.sdk.core.base.module.datareport.client.ReportClient;
import app.build.config.StringCipher;

public final class LogTrimmer {
    private File dir = null;
    private ReportClient uploader = null;

    public LogTrimmer(String path, ReportClient reportClient) {
        this.dir = new File(path);
        this.uploader = reportClient;
    }

    /**
     * Returns an empty string if either put fails, so the uploader then receives no JSON.
     */
    private static String buildJson(String content) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringCipher.decode(""), StringCipher.decode(""));
            json.put(StringCipher.decode(""), content);
        } catch (Exception e) {
            return "";
        }
        return json.toString();
    }

    public static void trim(LogTrimmer logTrimmer) throws JSONException {
        logTrimmer.trimOldFiles();
    }

    private synchronized void trimOldFiles() throws JSONException {
        if (dir == null) {
            return;
        }
        if (!dir.exists() || !dir.isDirectory() || dir.list().length == 0) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (String name : dir.list()) {
            names.add(name);
        }
        Collections.sort(names);
        String toSend = names.get(names.size() - 1);
        int size = names.size();
        // Today's file is still being written: keep it and look at the one before
        if (toSend.equals(new SimpleDateFormat(StringCipher.decode("")).format(Calendar.getInstance().getTime()) + StringCipher.decode(""))) {
            if (names.size() < 2) {
                return;
            }
            toSend = names.get(names.size() - 2);
            size--;
        }
        // A file that could not be sent is kept as well
        if (!this.uploader.isEnabled(buildJson(FileUtils.readFile(dir.getAbsolutePath(), toSend)))) {
            size--;
        }
        // Example: names a, b, c and today's file give size 3, with c as toSend. A false result
        // from isEnabled lowers size to 2, so a and b are deleted and c is kept.
        for (int i = 0; i < size; i++) {
            new File(dir, names.get(i)).delete();
        }
    }

    public final void trimAsync() {
        new Thread(new FlushTask(this)).start();
    }
}
