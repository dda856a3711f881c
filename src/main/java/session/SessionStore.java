/*
 * Holds one session (uid, token, timestamp, device id, signature) in a process-wide singleton and
 * mirrors it into one encrypted JSON string under a single shared-preferences key. The first
 * getInstance call with a non-null context captures the application context and restores the
 * fields from storage. If any string field is empty after restoring, the session is reset with an
 * empty uid and freshly generated values, and the stored entry is removed. saveCredentials
 * replaces uid and token and rewrites the whole entry. The nested Prefs helper does every read,
 * write and removal through the captured application context.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import sdk.core.internal.crypto.CipherUtil;
import app.device.util.Logger;
import app.build.config.StringCipher;

import java.util.Random;

import org.json.JSONObject;

/**
 * Keeps the session fields in memory and persists them as one encrypted
 * JSON entry in shared preferences.
 */
public class SessionStore {

	public static final String PREFS_NAME = StringCipher.decode("");
	public static final String PREFS_KEY = StringCipher.decode("");

	public static final String KEY_UID = StringCipher.decode("");
	public static final String KEY_TOKEN = StringCipher.decode("");
	public static final String KEY_TIMESTAMP = StringCipher.decode("");
	public static final String KEY_DEVICE_ID = StringCipher.decode("");
	public static final String KEY_SIGNATURE = StringCipher.decode("");
	/**
	 * Lazily created singleton and the application context it captured; Prefs reads appContext, so
	 * every storage call does nothing or returns null or false until a non-null context has been
	 * passed in.
	 */
	private static SessionStore instance;
	private static Context appContext = null;
	private String uid;
	private String token;
	private long timestamp;
	private String deviceId;
	private String signature;
	private boolean initialized = false;

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Leaves uid empty, so hasMissingFields reports true afterwards, while token, device id and
	 * signature get generated values; the persisted entry is removed rather than rewritten.
	 */
	private void resetSession() {
		this.uid = "";
		this.token = currentTimeHex();
		this.timestamp = System.currentTimeMillis();
		this.deviceId = generateNonce();
		this.signature = generateNonce();
		Prefs.removePref(PREFS_NAME, PREFS_KEY);
	}

	/**
	 * Synchronized so only one instance is created; initialisation runs again on each call while
	 * appContext is still null, for example after an earlier call with a null context.
	 */
	public static synchronized SessionStore getInstance(Context context) {
		if (instance == null) {
			instance = new SessionStore();
		}
		if (appContext == null) {
			instance.initAppContext(context);
		}
		return instance;
	}

	private boolean anyEmpty(String... vals) {
		for (String v : vals) {
			if (TextUtils.isEmpty(v)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Hex of the millisecond clock followed by a number in 1000..9999; for example now = 255 and
	 * rand = 4321 give "ff4321".
	 */
	private String generateNonce() {
		long now = System.currentTimeMillis();
		int rand = 1000 + new Random().nextInt(9000);
		return Long.toHexString(now) + rand;
	}

	/**
	 * Serialises all five fields together, so every write replaces the whole stored entry;
	 * failures are only logged and leave the in-memory fields as they are.
	 */
	private void persistSession() {
		try {
			JSONObject obj = new JSONObject();
			obj.put(KEY_UID, this.uid);
			obj.put(KEY_TOKEN, this.token);
			obj.put(KEY_TIMESTAMP, this.timestamp);
			obj.put(KEY_DEVICE_ID, this.deviceId);
			obj.put(KEY_SIGNATURE, this.signature);
			// Encrypt and write to shared preferences
			Prefs.writePref(PREFS_NAME, PREFS_KEY, obj.toString(), true);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	// ==================== INITIALIZATION ====================

	private void initAppContext(Context context) {
		if (context != null) {
			appContext = context.getApplicationContext();
		}
		// restore runs only until a context has been captured; with a null appContext, initialized
		// stays false, readPref returns null, and restore resets the fields.
		if (initialized) {
			return;
		}
		initialized = appContext != null;
		restore();
	}

	/**
	 * Accepts the update only when all four strings are non-empty; a null timestamp falls back to
	 * the current time.
	 */
	private void updateSession(String newUid, String newToken, String newDeviceId, String newSignature, Long newTimestamp) {
		if (anyEmpty(newUid, newToken, newDeviceId, newSignature)) {
			return;
		}

		this.uid = newUid;
		this.token = newToken;
		this.deviceId = newDeviceId;
		this.signature = newSignature;
		this.timestamp = (newTimestamp != null) ? newTimestamp : System.currentTimeMillis();

		persistSession();
	}

	private void onInit() {
	}

	/**
	 * Missing keys read as empty strings, and a read or parse failure leaves the locals null;
	 * either way anyEmpty forces a reset. Only the timestamp defaults to the current time.
	 */
	private void restore() {
		String restoredUid = null;
		String restoredToken = null;
		long restoredTimestamp = System.currentTimeMillis();
		String restoredDeviceId = null;
		String restoredSignature = null;

		try {
			// Decrypt and read the stored session
			String serialized = Prefs.readPref(PREFS_NAME, PREFS_KEY, true);
			if (!TextUtils.isEmpty(serialized)) {
				JSONObject obj = new JSONObject(serialized);
				restoredUid = obj.optString(KEY_UID, "");
				restoredToken = obj.optString(KEY_TOKEN, "");
				restoredTimestamp = obj.optLong(KEY_TIMESTAMP, System.currentTimeMillis());
				restoredDeviceId = obj.optString(KEY_DEVICE_ID, "");
				restoredSignature = obj.optString(KEY_SIGNATURE, "");
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));

		if (anyEmpty(restoredUid, restoredToken, restoredDeviceId, restoredSignature)) {
			resetSession();
			return;
		}

		this.uid = restoredUid;
		this.token = restoredToken;
		this.timestamp = restoredTimestamp;
		this.deviceId = restoredDeviceId;
		this.signature = restoredSignature;
	}

	public Long getTimestamp() {
		return this.timestamp;
	}

	public boolean isSessionInvalid() {
		return hasMissingFields();
	}

	public void clear() {
		Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));
		resetSession();
	}

	public String getDeviceId() {
		return this.deviceId;
	}

	/**
	 * An empty uid or token leaves the session unchanged; device id and signature are kept, and
	 * the whole JSON entry is encrypted and written again.
	 */
	public void saveCredentials(String newUid, String newToken) {
		Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));
		if (!TextUtils.isEmpty(newUid) && !TextUtils.isEmpty(newToken)) {
			this.uid = newUid;
			this.token = newToken;
			this.timestamp = System.currentTimeMillis();
			persistSession();
			onInit();
		}
	}

	public boolean hasMissingFields() {
		return TextUtils.isEmpty(this.uid) || TextUtils.isEmpty(this.token)
				|| TextUtils.isEmpty(this.deviceId) || TextUtils.isEmpty(this.signature);
	}

	public String getUid() {
		return this.uid;
	}

	public String getToken() {
		return this.token;
	}

	public String getSignature() {
		return this.signature;
	}

	/**
	 * Keeps at most the last 10 hex digits; a value of 2^40 ms is "10000000000" (11 digits) and
	 * becomes "0000000000".
	 */
	public String currentTimeHex() {
		String hex = Long.toHexString(System.currentTimeMillis());
		int maxLen = 10;
		if (hex.length() > maxLen) {
			hex = hex.substring(hex.length() - maxLen);
		}
		return hex;
	}

	/**
	 * SharedPreferences utility: read/write with optional encryption.
	 * Encrypted values use a key derived from the package name.
	 */
	public static class Prefs {
		/**
		 * Package name plus a decoded constant, cut to its first 24 characters; if the package
		 * name cannot be read, pkg stays empty and only the constant contributes.
		 */
		private static String buildSecret() {
			String pkg = "";
			try {
				pkg = getAppContext().getApplicationContext().getPackageName();
			} catch (Throwable t) {
				Logger.logException(t);
			}

			String combined = pkg + StringCipher.decode("");
			return combined.substring(0, 24);
		}

		public static boolean containsKey(String prefsName, String key) {
			if (getAppContext() == null) return false;
			return getAppContext()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.contains(key);
		}

		/**
		 * Same check as containsKey.
		 */
		public static boolean hasKey(String file, String key) {
			if (getAppContext() == null) return false;
			return getAppContext()
					.getSharedPreferences(file, Context.MODE_PRIVATE)
					.contains(key);
		}

		public static void storeEncrypted(String file, String key, String value) {
			writePref(file, key, value, true);
		}

		/**
		 * Returns null without a context or for an absent key; with decrypt set, a non-empty
		 * stored value is replaced by the CipherUtil result, and an empty result is still returned
		 * after a warning.
		 */
		public static String readPref(String prefsName, String key, boolean decrypt) {
			if (getAppContext() == null) return null;
			String raw = getAppContext()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.getString(key, null);

			if (!TextUtils.isEmpty(raw) && decrypt) {
				String secret = buildSecret();
				String dec = CipherUtil.decrypt(secret, raw, raw);
				if (TextUtils.isEmpty(dec)) {
					Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));
				}
				raw = dec;
			}

			Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));
			return raw;
		}

		public static void removePref(String prefsName, String key) {
			if (getAppContext() == null) return;
			getAppContext()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
					.edit()
					.remove(key)
					.apply();
		}

		public static String readDecrypted(String file, String key) {
			return readPref(file, key, true);
		}

		/**
		 * Does nothing without a context; with encrypt set, the CipherUtil output is stored in
		 * place of the plain value, even when that output is empty.
		 */
		public static void writePref(String prefsName, String key, String value, boolean encrypt) {
			if (getAppContext() == null) return;
			SharedPreferences prefs = getAppContext()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

			String out = value;
			if (encrypt) {
				String secret = buildSecret();
				String enc = CipherUtil.encrypt(secret, value, value);
				if (TextUtils.isEmpty(enc)) {
					String.format(StringCipher.decode(""), value, secret);
				}
				out = enc;
			}

			// apply() commits to memory at once and writes to disk asynchronously, so a following
			// readPref sees the new value.
			prefs.edit().putString(key, out).apply();
		}
	}
}
