/*
 * Drives DiagnosticLogger through FileLogger, which writes to the file named in configure inside
 * the given folder. Logging 120 lines of 1000 characters must never grow the file past 51200
 * bytes. After switching to a second file, an exception's message must be written there.
 * LogTrimmer with a report client must then leave the folder empty.
 */
package com.alipay.apmobilesecuritysdk.logging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.state.StatusHolder;

import java.io.File;
import java.util.Arrays;

import app.datareport.client.ReportClientFactory;
import app.log.disk.FileLogger;
import app.log.disk.LogTrimmer;
import app.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticLoggerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    // Job 5: the log stays within 50 KB; LogTrimmer uploads the latest file through the
    // report client and, once it is taken, deletes the files
    @Test
    public void logIsCappedThenUploadedAndTrimmed() throws Exception {
        File dir = new File(ctx.getFilesDir(), "diag");
        FileLogger.configure(dir.getPath(), "20250101", "header");
        // Uncapped, 120 lines of 1000 chars would be about 117 KB, more than twice the 51200-byte
        // limit checked below.
        char[] line = new char[1000];
        Arrays.fill(line, 'x');
        for (int i = 0; i < 120; i++) {
            DiagnosticLogger.logMessage(new String(line));
            assertTrue(new File(dir, "20250101").length() <= 51200L);
        }
        // Reconfiguring sends later writes to a second file in the same folder, so the trim has
        // more than one file to handle.
        FileLogger.configure(dir.getPath(), "20250102", "header");
        DiagnosticLogger.logException(new IllegalStateException("boom"));
        assertTrue(FileUtils.readFile(dir.getPath(), "20250102").contains("boom"));

        LogTrimmer.trim(new LogTrimmer(dir.getPath(),
                ReportClientFactory.create(ctx, StatusHolder.getInstance().describeState())));
        // An empty array, rather than null, also shows the folder itself still exists.
        assertArrayEquals(new String[0], dir.list());
    }
}
