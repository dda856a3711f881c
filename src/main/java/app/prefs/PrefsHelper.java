/*
 * Thin helpers over private-mode SharedPreferences: one reads a single string with a fallback, the
 * other writes a map of string pairs in one commit.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public final class PrefsHelper {
	
	public static String getString2(Context context, String propertyName,
						   String key, String defval) {
		SharedPreferences readSP = context.getSharedPreferences(propertyName,
				Context.MODE_PRIVATE);
		// Returns defval when the file holds no entry for the key.
		return readSP.getString(key, defval);
	}
	
	/**
	 * 把values写入到SharedPreferences属性文件中
	 * @param context 工作上下文
	 * @param propertyName 属性文件名称
	 * @param values 待写入属性对
	 */
	public static void putStrings(Context context, String propertyName,
			Map<String, String> values) {
		
		SharedPreferences.Editor writeSP;
		writeSP = context.getSharedPreferences(propertyName,
				Context.MODE_PRIVATE).edit();
		if (writeSP != null) {
			Set<String> keys = values.keySet();
			for (String key : keys) {
				writeSP.putString(key, values.get(key));
			}
			// commit writes synchronously and stores all pairs together before the method returns.
			writeSP.commit();
		}
	}
}
