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

    private static String buildJson(String content) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringCipher.decode(""), StringCipher.decode(""));
            jSONObject.put(StringCipher.decode(""), content);
        } catch (Exception e) {
            return "";
        }
        return jSONObject.toString();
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
        List arrayList = new ArrayList();
        for (String name : dir.list()) {
            arrayList.add(name);
        }
        Collections.sort(arrayList);
        String str = (String) arrayList.get(arrayList.size() - 1);
        int size = arrayList.size();
        // Today's file is still being written: keep it and look at the one before
        if (str.equals(new SimpleDateFormat(StringCipher.decode("")).format(Calendar.getInstance().getTime()) + StringCipher.decode(""))) {
            if (arrayList.size() < 2) {
                return;
            }
            str = (String) arrayList.get(arrayList.size() - 2);
            size--;
        }
        // A file that could not be sent is kept as well
        if (!this.uploader.isEnabled(buildJson(FileUtils.readFile(dir.getAbsolutePath(), str)))) {
            size--;
        }
        for (int i = 0; i < size; i++) {
            new File(dir, (String) arrayList.get(i)).delete();
        }
    }

    public final void trimAsync() {
        new Thread(new FlushTask(this)).start();
    }
}
