package session;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.analytics.device.ReportPayload;
import sdk.core.internal.identity.DeviceIdentity;
import app.net.CodecEnvelope;
import sdk.core.internal.net.client.AuthClient;
import app.device.util.DeviceId;
import app.device.util.Logger;
import app.build.config.StringCipher;

import org.json.JSONObject;

/**
 * Entry points for reading and refreshing the credential kept in SessionStore.
 */
public class Auth {

	// Returns null when the store is missing or incomplete.
	private static Credential buildCredential(Context context, SessionStore store) {
		if (store == null || store.hasMissingFields()) {
			return null;
		}
		return new Credential(store.getUid(),
				store.getToken(),
				store.getTimestamp());
	}

	// ==================== PUBLIC API ====================

	/**
	 * Clear the session and request a fresh credential; must not run on the main thread.
	 */
	public static boolean hasCredential(Context context) throws Exception {
		Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));

		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new Exception(StringCipher.decode(""));
		}

		ensureInit(context);
		resetSession(context);

		Credential cred = null;
		try {
			cred = fetchCredential(context);
		} catch (Throwable t) {
			// ignore
		}

		return !Credential.isInvalid(cred);
	}

	/**
	 * Build credential from the current session without a request.
	 */
	public static Credential loadCredential(Context context) {
		ensureInit(context);
		SessionStore store = SessionStore.getInstance(context);
		Credential cred = buildCredential(context, store);

		if (cred == null) {
			Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));
		}
		return cred;
	}

	public static String getDeviceId(Context context) {
		ensureInit(context);
		return DeviceId.getInstance(context).getPrefix();
	}

	public static String getSignature(Context context) {
		ensureInit(context);
		DeviceIdentity.ensureInit();
		return DeviceIdentity.getOrCreateDeviceId();
	}

	/**
	 * Request a credential and keep it in the session store.
	 */
	private static Credential fetchCredential(Context context) throws Exception {
		try {
			AuthClient client = new AuthClient();
			CodecEnvelope resp = client.request(ReportPayload.getInstance(), context);

			if (resp != null) {
				JSONObject obj = new JSONObject(resp.getBody());
				SessionStore store = SessionStore.getInstance(context);

				String uid = obj.optString(StringCipher.decode(""));
				String token = obj.getString(StringCipher.decode(""));

				if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
					store.saveCredentials(uid, token);
				}

				return buildCredential(context, store);
			}
		} catch (Throwable t) {
			// ignore
		}
		return null;
	}

	/**
	 * Return immutable snapshot of current session or null if missing.
	 */
	public static Credential readSession(Context context) {
		SessionStore store = SessionStore.getInstance(context);
		if (store.isSessionInvalid()) {
			return null;
		}
		return new Credential(store.getUid(),
				store.getToken(),
				store.getTimestamp());
	}

	private static void ensureInit(Context context) {
		if (context == null) return;
		app.analytics.device.DeviceIdentity.getInstance().setContext(context);
	}

	public static String getSuffix(Context context) {
		ensureInit(context);
		return DeviceId.getInstance(context).getSuffix();
	}

	public static String getSessionKey(Context context) {
		ensureInit(context);
		DeviceIdentity.ensureInit();
		return DeviceIdentity.getOrCreateTid();
	}

	public static synchronized String getUid(Context context) {
		Credential cred = loadCredentialSafe(context);
		return Credential.isInvalid(cred) ? "" : cred.getUid();
	}

	public static void resetSession(Context context) {
		SessionStore.getInstance(context).clear();
	}

	/**
	 * Load the stored credential; if it is missing, request one on the calling thread
	 * (returns null instead when called on the main thread).
	 */
	public static synchronized Credential loadCredentialSafe(Context context) {
		Logger.logWarning(StringCipher.decode(""), StringCipher.decode(""));

		ensureInit(context);
		Credential cred = loadCredential(context);

		if (Credential.isInvalid(cred)) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				return null;
			}
			try {
				cred = fetchCredential(context);
			} catch (Throwable t) {
				// ignore
			}
		}
		return cred;
	}
}
