/*
 * Declares a key-value preference store. The typed getters take a fallback default. Writes go
 * through an Editor whose calls return the Editor, so they chain and end in commit's boolean
 * result.
 */
package com.ta.utdid2.storage.prefs;

import java.util.Map;

public interface PreferenceStore {

	Map<String, ?> getAll();

	String getString(String key, String defValue);

	long getLong(String key, long defValue);

	Editor edit();

	boolean exists();

	interface Editor {
		Editor putString(String key, String value);

		Editor putInt(String key, int value);

		Editor putLong(String key, long value);

		Editor putFloat(String key, float value);

		Editor putBoolean(String key, boolean value);

		Editor remove(String key);

		Editor clear();

		boolean commit();
	}

	interface OnChangeListener {
		void onChanged(PreferenceStore store, String key);
	}
}
