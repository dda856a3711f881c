/*
 * Declares eleven public static final strings initialized through StringCipher.decode when this
 * class is first initialized; unlike StringConstantsA, it has no mutable fields or flags.
 */
package app.strings;

import app.build.config.StringCipher;

public class StringConstantsC {

    /**
     * The JVM runs these eleven calls once per class loader, so repeated reads of a field return
     * the same reference without decoding again.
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


}
