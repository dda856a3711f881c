/*
 * Reads a whole file as UTF-8 text, returning null for a missing path, a directory or any read
 * error, and always closing the stream it opened.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public final class FileUtils {

    // Whole text of dir/name, or null when it cannot be read
    public static String readFile(String dir, String name) {
        File file = new File(dir, name);
        // A directory or a missing file stops here, before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decoding happens once at the end, so multi-byte characters split across two
            // 4096-byte reads stay intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
