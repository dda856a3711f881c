/*
 * Null-tolerant string helpers in which null counts as empty and hashes to 0.
 */
package com.ta.utdid2.common.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    // Hash of the text, 0 for null
    public static int toHash(String str) {
        return str == null ? 0 : str.hashCode();
    }
}
