/*
 * Declares fourteen public static final strings, each set by StringCipher.decode during this
 * class's one-time static initialization, which runs in declaration order the first time a field
 * is read.
 */
package app.strings;

import app.build.config.StringCipher;

public class StringConstantsB {

    /**
     * If decode throws for any field, class initialization fails, and later uses of this class
     * raise NoClassDefFoundError.
     */
    public static final String encodedText01 = StringCipher.decode("");
    public static final String encodedText02 = StringCipher.decode("");
    public static final String encodedText03 = StringCipher.decode("");
    public static final String encodedText04 = StringCipher.decode("");
    public static final String encodedText05 = StringCipher.decode("");
    public static final String encodedText06 = StringCipher.decode("");
    public static final String encodedText07 = StringCipher.decode("");
    public static final String encodedText08 = StringCipher.decode("");
    public static final String encodedText09 = StringCipher.decode("");
    public static final String encodedText10 = StringCipher.decode("");
    public static final String encodedText11 = StringCipher.decode("");
    public static final String encodedText12 = StringCipher.decode("");
    public static final String encodedText13 = StringCipher.decode("");
    public static final String encodedText14 = StringCipher.decode("");


}
