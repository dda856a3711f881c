/*
 * Cleans a stored utdid text: null stays null, otherwise whitespace is trimmed from the ends or
 * removed throughout.
 */
package com.ta.utdid2.device;

/**
 * Reads a utdid out of a stored text. The caller checks what it answers.
 */
public class UtdidParser {

    // A settings value holds the id on one line
    public String parseSettingsValue(String value) {
        return value == null ? null : value.trim();
    }

    // A stored value may be wrapped over several lines
    public String parseStoredValue(String value) {
        // \\s also matches inner breaks, so "ab\ncd " becomes "abcd".
        return value == null ? null : value.replaceAll("\\s", "");
    }
}
