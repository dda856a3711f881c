/*
 * Computes SHA-1 of a string's UTF-8 bytes and renders it as 40 lower-case hex characters.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtils {

    private HashUtils() {
    }

    // Lower-case hex SHA-1 of the UTF-8 text; null for null
    public static String digestHex(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; masking with 0xf drops the
                // sign bits, so a byte of -1 (0xff) becomes "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
