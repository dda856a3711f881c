/*
 * Static helpers for blank and null checks, map lookups with a default, stack trace capture and
 * gzip compression to Base64 text. Both compress methods share the private gzip step, which turns
 * null input or any stream failure into null; they turn that null into an empty string, so
 * compression never throws to callers.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isBlank(String s) {
        // The trim makes whitespace-only text such as "  " count as blank, while isNotEmpty treats
        // the same text as not empty.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean equalsNullSafe(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // The value under key, or def when the map is null or holds no value there
    public static String getOrDefault(Map<String, String> map, String key, String def) {
        if (map == null) {
            return def;
        }
        String value = map.get(key);
        // A key mapped to null also yields def, so a present but null entry cannot be told apart
        // from a missing one.
        return value == null ? def : value;
    }

    // A status string is read only when it holds something
    public static boolean isValidStatus(String status) {
        return isNotBlank(status);
    }

    public static String stackTraceToString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        // Writes the full trace, causes included, into memory; nothing is printed to the console.
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    // gzip, then Base64 without line breaks; "" for null or on failure
    public static String compressToBase64(String text) {
        byte[] packed = gzip(text);
        return packed == null ? "" : Base64.encodeToString(packed, Base64.NO_WRAP);
    }

    // Base64 of a 4-byte big-endian length of the UTF-8 text, followed by its gzip
    public static String compressWithLengthHeader(String text) {
        byte[] packed = gzip(text);
        if (packed == null) {
            return "";
        }
        // The header holds the UTF-8 byte count rather than the character count: "é" counts as 2.
        int length = text.getBytes(StandardCharsets.UTF_8).length;
        // Example: text of 10 bytes that gzips to 30 bytes gives a 34-byte buffer beginning 00 00
        // 00 0A before it is Base64-encoded.
        byte[] all = ByteBuffer.allocate(4 + packed.length).putInt(length).put(packed).array();
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    private static byte[] gzip(String text) {
        if (text == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream zip = new GZIPOutputStream(out);
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            // close writes the gzip trailer, so it must come before toByteArray or the stream
            // would be cut short.
            zip.close();
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
