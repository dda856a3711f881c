/*
 * Robolectric tests of the disk log. FileLogger writes a header, shortened entries and exception
 * text to one file, and starts that file over past 50 KB. FlushTask with LogTrimmer sends logs
 * through a ReportClient and deletes the ones it has handled.
 */
package app.log.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import app.datareport.client.ReportClientFactory;
import app.sdk.core.base.module.datareport.client.ReportClient;
import app.util.FileUtils;
import app.sdk.core.base.module.datareport.model.ReportRequestData;
import app.sdk.core.base.module.datareport.model.ReportResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void logFileGetsHeaderAndEntriesAndStartsOverPast50KB() {
        String dir = new File(folder.getRoot(), "logs").getPath();
        // The header string starts the file, before any entry.
        FileLogger.configure(dir, "day.log", "HEAD");
        FileLogger.logMessage(new LogEntry("tag", "src", "dev", "model", "abcdefghijklmnopqrstuvwxyz", "e1", "e2").toString());
        FileLogger.logThrowable(new IllegalStateException("boom"));
        String text = FileUtils.readFile(dir, "day.log");
        assertTrue(text.startsWith("HEAD"));
        assertTrue(text.contains("abcdefghijklmnopqrst"));
        // Only the first 20 characters of the message field are kept: "t" is in, "u" is out.
        assertFalse(text.contains("abcdefghijklmnopqrstu"));
        assertTrue(text.contains("IllegalStateException: boom"));

        char[] big = new char[30000];
        Arrays.fill(big, 'x');
        FileLogger.logMessage(new String(big));
        FileLogger.logMessage(new String(big));
        // 51200 bytes is 50 KiB. Two 30000-character messages make 60000, so the file must have
        // started over, which also drops the earlier "boom".
        assertTrue(new File(dir, "day.log").length() < 51200);
        assertFalse(FileUtils.readFile(dir, "day.log").contains("boom"));
    }

    @Test
    public void trimmerSendsTheNewestLogAndDeletesTheOthers() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File dir = folder.newFolder("upload");
        for (String name : new String[]{"20240101.log", "20240102.log", "20240103.log"}) {
            FileWriter w = new FileWriter(new File(dir, name));
            w.write("log of " + name);
            w.close();
        }
        ReportClient client = ReportClientFactory.create(ctx, "app");
        new FlushTask(new LogTrimmer(dir.getPath(), client)).run();
        // With the factory's client every log is handled, so the folder ends empty.
        assertEquals(0, dir.list().length);

        // A log that the report client does not take is kept for the next run.
        new FileWriter(new File(dir, "a.log")).close();
        // a.log is created before b.log, so b.log is the later file both by name and by time.
        new FileWriter(new File(dir, "b.log")).close();
        new FlushTask(new LogTrimmer(dir.getPath(), new ReportClient() {
            public boolean isEnabled(String json) {
                return false;
            }

            public ReportResult sendReport(ReportRequestData data) {
                return null;
            }
        })).run();
        // The older a.log is deleted, while b.log, refused by isEnabled, stays for the next run.
        assertEquals(Arrays.asList("b.log"), Arrays.asList(dir.list()));
    }
}
