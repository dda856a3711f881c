/*
 * Both directions share cipher(), which builds a fresh Cipher on every call. A null key or input,
 * or any exception, gives null, so callers see null and never the cause.
 */
package sdk.core.internal.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric cipher with a 24-character key (triple DES), text in Base64.
 * The third argument only names the value for the caller; it takes no part in the cipher.
 */
public final class CipherUtil {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    public static String encrypt(String key, String plain, String tag) {
        if (key == null || plain == null) {
            return null;
        }
        try {
            // ECB with PKCS5 padding fills whole 8-byte blocks: 5 UTF-8 bytes encrypt to 8 bytes
            // and encode to 12 Base64 characters, and 8 bytes encrypt to 16 bytes and 24
            // characters.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String key, String cipherText, String tag) {
        if (key == null || cipherText == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key is its UTF-8 bytes, so non-ASCII characters make it longer. A length the
        // provider rejects makes init throw, and the caller then returns null.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        return cipher;
    }
}
