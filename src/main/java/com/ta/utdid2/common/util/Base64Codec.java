package com.ta.utdid2.common.util;

import android.util.Base64;

public class Base64Codec {

    // flags as in android.util.Base64 (2 = NO_WRAP)
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
