/*
 * Exposes one string constant, computed once by StringCipher.decode when the class loads, through
 * a singleton instance and its getter.
 */
package apk.channel.sdk.constants;

import app.build.config.StringCipher;

import org.jetbrains.annotations.NotNull;

public final class ChannelConstants {
    public static final ChannelConstants INSTANCE = new ChannelConstants();
    @NotNull
    public static final String VALUE = StringCipher.decode("");

    @NotNull
    public final String getValue() {
        return VALUE;
    }
}
