package com.ta.utdid2.common.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }
}
