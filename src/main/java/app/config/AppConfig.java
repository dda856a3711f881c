/*
 * Shared constants; CHANNEL_KEY is decoded once, when the class loads.
 */
package app.config;

import app.build.config.StringCipher;

public class AppConfig {
	public static final String CHANNEL_KEY = StringCipher.decode("Qw==");
	public static final int TIMEOUT_MS = 300000;
}
