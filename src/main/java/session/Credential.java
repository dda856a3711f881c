/*
 * Immutable holder for a uid, token and timestamp; isInvalid treats null or an empty uid as
 * invalid and ignores token and timestamp.
 */
package session;

import android.text.TextUtils;

public final class Credential {
	private final String uid;
	private final long timestamp;
	private final String token;

	public Credential(String uid, String token, long timestamp) {
		this.uid = uid;
		this.token = token;
		this.timestamp = timestamp;
	}

	public static boolean isInvalid(Credential credential) {
		return credential == null || TextUtils.isEmpty(credential.getUid());
	}

	// ======== GETTERS ========
	public String getUid() {
		return uid;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getToken() {
		return token;
	}
}
