/*
 * Splits an int into four big-endian bytes; getBytes(258) gives 00 00 01 02.
 */
package com.ta.utdid2.common.util;

public class BytesUtils {

    // The 4 bytes of the value, high byte first
    public static byte[] getBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
