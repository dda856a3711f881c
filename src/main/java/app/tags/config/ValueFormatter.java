/*
 * Keeps the browser outcome in two process-wide volatile statics and builds result strings from
 * KeyValueParser's key names plus value markers and separators, so that parser can read them back.
 * defaultSuffix feeds the default ExtraData through formatEntry.
 */
package app.tags.config;

import app.build.config.StringCipher;
import app.device.util.KeyValueParser;

/**
 * The outcome of the in-app browser: its success flag and the result string it hands back,
 * written in the form that KeyValueParser.parseParams reads.
 */
public final class ValueFormatter {
    // The separators KeyValueParser splits on, hidden here as there.
    private static final String ENTRY_SEPARATOR = StringCipher.decode("");
    private static final String VALUE_START = StringCipher.decode("");
    private static final String VALUE_END = StringCipher.decode("");

    /**
     * Volatile, so a value set on one thread is seen by others; nothing else synchronizes them, so
     * a set followed by a get is not atomic.
     */
    private static volatile boolean enabled;
    private static volatile String suffix;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setSuffix(String value) {
        suffix = value;
    }

    public static String getSuffix() {
        return suffix;
    }

    /**
     * Emits the version, id and extra entries in that order, each value wrapped in start and end
     * markers and joined by the entry separator; a null id or extra is concatenated as the text
     * "null".
     */
    public static String formatEntry(int version, String id, String extra) {
        return KeyValueParser.KEY_VERSION + VALUE_START + version + VALUE_END + ENTRY_SEPARATOR
                + KeyValueParser.KEY_ID + VALUE_START + id + VALUE_END + ENTRY_SEPARATOR
                + KeyValueParser.KEY_EXTRA + VALUE_START + extra + VALUE_END;
    }

    // The result of a browser closed without one of its own.
    public static String defaultSuffix() {
        ExtraData data = ExtraData.of(ExtraData.Provider.get());
        // Yields version 0, id DEFAULT and an empty extra value that is still wrapped in its
        // markers.
        return formatEntry(data.getVersion(), data.getId(), "");
    }
}
