/*
 * Encrypts a value and stores the ciphertext under one preference key; blank names or a null
 * context make it do nothing.
 */
package app.prefs;

import android.content.Context;

import app.util.AppUtils;
import app.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

public final class PrefsWriter {
	
	public static synchronized void writeEncrypted(Context context, String propertyName,
			String key, String value) {
		if (AppUtils.isBlank(propertyName) || AppUtils.isBlank(key)
				|| context == null) {
			return;
		}

		// Any failure in encryption or writing is swallowed, and nothing is stored.
		try {
			// 创建密钥
			String workingKey = CryptoUtils.extractKey();

			String spString = CryptoUtils.encrypt(workingKey, value);

			Map<String, String> valuesMap = new HashMap<String, String>();
			valuesMap.put(key, spString);

			PrefsHelper.putStrings(context, propertyName, valuesMap);
		} catch (Throwable t) {
		}
		return;
	}
}
