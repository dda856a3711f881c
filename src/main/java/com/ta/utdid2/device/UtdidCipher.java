/*
 * Encrypts and decrypts utdid text with AES, using a key that KeyUtils builds from its fixed bytes
 * with nothing appended, and carries the cipher text as Base64 without line breaks. encodeUtdid
 * first turns the raw bytes into Base64 text and then encrypts that text, so its output decrypts
 * to Base64 rather than to the raw bytes. Every method returns null instead of throwing.
 */
package com.ta.utdid2.device;

import android.util.Base64;

import com.ta.utdid2.common.util.KeyUtils;
import com.ta.utdid2.common.util.StringUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a utdid into the ciphered form kept in the settings and the backup store, and back.
 */
public class UtdidCipher {
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    // Ciphered form of the utdid made from these bytes
    public String encodeUtdid(byte[] utdidBytes) {
        if (utdidBytes == null) {
            return null;
        }
        return encryptUtdid(Base64.encodeToString(utdidBytes, Base64.NO_WRAP));
    }

    // Ciphered form of a plain utdid, or null
    public String encryptUtdid(String utdid) {
        if (StringUtils.isEmpty(utdid)) {
            return null;
        }
        try {
            // The utdid is trimmed first, so " ab " and "ab" give the same cipher text.
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(utdid.trim().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    // Plain utdid of a ciphered form, or null
    public String decryptUtdid(String cipherText) {
        if (StringUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            // Bad Base64, wrong padding and a key mismatch all end in the catch below and give
            // null.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(cipherText.trim(), Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // A new Cipher is made on every call, so no cipher state is shared between calls or
        // threads.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KeyUtils.getKeyBytes(new byte[0]), ALGORITHM));
        return cipher;
    }
}
