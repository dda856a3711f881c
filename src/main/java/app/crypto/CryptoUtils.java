/*
 * Encrypts and decrypts strings with AES-128 in CBC mode. The key is derived from any key text by
 * SHA-256, and a fresh random IV is packed in front of the cipher text before Base64. encrypt and
 * decrypt share that layout, so decrypt only reads output of encrypt made with the same key text.
 * Both methods swallow every failure and return null.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES-CBC for the values kept in preferences: Base64 of a random IV followed by the cipher text.
public final class CryptoUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String WORKING_KEY = "com.muse.hall.prefs";

    private CryptoUtils() {
    }

    /**
     * Returns the constant key text, which encrypt and decrypt accept like any other key string.
     */
    public static String extractKey() {
        return WORKING_KEY;
    }

    // null when the key or text is missing or the cipher fails
    public static String encrypt(String key, String plain) {
        if (key == null || plain == null) {
            return null;
        }
        try {
            // A new 16-byte IV on every call, the AES block size, so encrypting the same text
            // twice gives different output.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The layout is IV then cipher text: copyOf grows the IV array to the full length and
            // arraycopy fills the tail. For example, a 5-byte text pads to 16 bytes, giving 32
            // bytes before Base64.
            byte[] all = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, all, iv.length, body.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    // null when the text was not made by encrypt with the same key
    public static String decrypt(String key, String encrypted) {
        if (key == null || encrypted == null) {
            return null;
        }
        try {
            byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
            // Output of 16 bytes or fewer cannot hold any cipher text after the IV, since PKCS5
            // output is at least one block.
            if (all.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 16 bytes are the IV written by encrypt and the rest is decrypted; a wrong
            // key usually fails the padding check and lands in the catch.
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new IvParameterSpec(all, 0, 16));
            return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keySpec(String key) throws Exception {
        // Any key text maps to a fixed-size key: the 32-byte SHA-256 digest is cut to its first 16
        // bytes, so AES-128 is used whatever the key length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
