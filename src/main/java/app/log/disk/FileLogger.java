/*
 * Appends log text to a single file on disk, with every call guarded by one class-wide lock.
 * configure sets the directory, file name and header that all later calls share. Until both the
 * name and the header are non-blank, logMessage and logThrowable still build their text, but
 * writeLines discards it. Each call becomes one line: the header, then each entry preceded by a
 * decoded separator, then a newline.
 */
package app.log.disk;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.build.config.StringCipher;

public final class FileLogger {
    private static String fileName = "";
    private static String header = "";
    private static String logDir = "";

    public static synchronized void logMessage(String message) {
        List<String> lines = new ArrayList<String>();
        lines.add(message);
        writeLines(lines);
    }

    public static synchronized void logThrowable(Throwable th) {
        List<String> lines = new ArrayList<String>();
        String trace = "";
        if (th != null) {
            StringWriter stringWriter = new StringWriter();
            // A null throwable still produces a line, made of the header and separator with an
            // empty trace.
            th.printStackTrace(new PrintWriter(stringWriter));
            trace = stringWriter.toString();
        }
        lines.add(trace);
        writeLines(lines);
    }

    public static synchronized void configure(String dir, String name, String headerText) {
        logDir = dir;
        fileName = name;
        header = headerText;
    }

    private static synchronized void writeLines(List<String> list) {
        if (!AppUtils.isBlank(fileName) && !AppUtils.isBlank(header)) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(header);
            for (String str : list) {
                stringBuffer.append(StringCipher.decode("XkU=")).append(str);
            }
            stringBuffer.append("\n");
            // Any I/O failure below is swallowed, so logging never throws back to the caller.
            try {
                File file = new File(logDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(logDir, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // For example, a 51,000-byte file and a 300-character entry give 51,300 > 51,200,
                // so the file is overwritten and afterwards holds only the new entry.
                long length = file.length();
                // Append while the file stays within 50 KB, otherwise start it over
                FileWriter fileWriter = length + ((long) stringBuffer.length()) <= 51200L ? new FileWriter(file, true) : new FileWriter(file);
                try {
                    fileWriter.write(stringBuffer.toString());
                    fileWriter.flush();
                } finally {
                    fileWriter.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
