/*
 * Thin static wrapper that runs one shared StringFogImpl xor codec with the same fixed key on
 * every call, so encoding, decoding and the overflow check stay consistent across callers.
 */
package app.hall.common;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringFogHelper {

    private static final StringFogImpl fogImpl = new StringFogImpl();

    public static String decrypt(String data) {
        return fogImpl.decrypt(data, "DODODOODO");
    }

    public static boolean isEncoded(String data) {
        return fogImpl.overflow(data, "DODODOODO");
    }

    public static String encrypt(String data) {
        return fogImpl.encrypt(data, "DODODOODO");
    }
}
