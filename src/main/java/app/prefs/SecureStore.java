/*
 * Reads and writes encrypted strings in SharedPreferences while holding the class lock, so reads
 * and writes through this class never interleave. Writing encrypts the value with the key from
 * CryptoUtils and commits it; reading fetches the stored ciphertext and decrypts it with that same
 * key.
 */
package app.prefs;

import android.content.Context;

import app.util.AppUtils;
import app.crypto.CryptoUtils;

import java.util.HashMap;
import java.util.Map;

public class SecureStore {

	public static String readString(Context context, String propertyName,
			String key) {
		synchronized (SecureStore.class) {
			String readString = null;
			if (context == null || AppUtils.isBlank(propertyName)
					|| AppUtils.isBlank(key)) {
				return null;
			}

			try {
				// 取字符串
				String spString = PrefsHelper.getString2(context, propertyName, key,
							"");
				// An absent or blank entry skips decryption and yields null, as does any failure
				// below.
				if (!AppUtils.isBlank(spString)) {

					// 创建密钥
					String workingKey = CryptoUtils.extractKey();

					// 解密
					readString = CryptoUtils.decrypt(workingKey, spString);
				}

			} catch (Throwable t) {
			}

			return readString;
		}
	}

	public static void writeString(Context context, String propertyName,
			String key, String value) {
		synchronized (SecureStore.class) {
			if (AppUtils.isBlank(propertyName) || AppUtils.isBlank(key)
					|| context == null) {
				return;
			}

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

}
