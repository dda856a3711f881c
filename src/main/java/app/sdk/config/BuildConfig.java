package app.sdk.config;

import app.build.config.StringCipher;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String KEY_EXTRA1 = StringCipher.decode("");
    public static final String KEY_EXTRA2 = StringCipher.decode("");
    public static final String KEY_MODEL = StringCipher.decode("");
    public static final String KEY_NAME = StringCipher.decode("");
    public static final String KEY_SOURCE = StringCipher.decode("");
    public static final String KEY_VALUE = StringCipher.decode("");
    public static final String PREF_NAME = StringCipher.decode("");
    public static final int VERSION_CODE = 1;
}
