/*
 * Builds key material by appending the caller's bytes to a fixed 16-byte array; a null or empty
 * extra gives a copy of the fixed array alone.
 */
package com.ta.utdid2.common.util;

public class KeyUtils {
    private static final byte[] KEY = {
            0x4d, 0x75, 0x73, 0x65, 0x48, 0x61, 0x6c, 0x6c, 0x55, 0x74, 0x64, 0x69, 0x64, 0x4b, 0x65, 0x79};

    // The project key followed by the extra bytes
    public static byte[] getKeyBytes(byte[] extra) {
        // Example: a 4-byte extra gives a 20-byte result.
        int extraLength = extra == null ? 0 : extra.length;
        byte[] key = new byte[KEY.length + extraLength];
        System.arraycopy(KEY, 0, key, 0, KEY.length);
        if (extraLength > 0) {
            System.arraycopy(extra, 0, key, KEY.length, extraLength);
        }
        return key;
    }
}
