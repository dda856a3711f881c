/*
 * Offers a string key/value store backed by one private SharedPreferences file per name. Every
 * method checks the preferences field first and does nothing, or returns null or an empty string,
 * when no context was available at construction.
 */
package org.egret.runtime.component.file;

import android.content.Context;
import android.content.SharedPreferences;

import app.build.config.StringCipher;

import java.util.Map;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocalStorage {
    public SharedPreferences preferences;

    public LocalStorage(String name) {
        // Left null when there is no context; every method guards against that.
        preferences = null;
        Context context = AndroidNativePlayer.getContext();
        if (context == null) {
            return;
        }
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getItem(String key) {
        if (preferences == null)
            return null;
        // Returns null for a missing key.
        return preferences.getString(key, null);
    }

    public void setItem(String key, String value) {
        if (preferences == null)
            return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getItem already sees the value.
        editor.apply();
    }

    public void removeItem(String key) {
        if (preferences == null)
            return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
    }

    public void clear() {
        if (preferences == null)
            return;
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Builds a JSON object with a constant 10000, the key count times ten and an array of all
     * keys; three keys give 30. It returns "" when there are no preferences or JSON building
     * fails.
     */
    public String getItemKeyList() {
        if (preferences == null)
            return "";
        try {
            Map<String, ?> keyValue = preferences.getAll();
            JSONObject json = new JSONObject();
            json.put(StringCipher.decode(""), 10000);
            json.put(StringCipher.decode(""), keyValue.size() * 10);
            JSONArray array = new JSONArray();
            for (String key : keyValue.keySet()) {
                array.put(key);
            }
            json.put(StringCipher.decode(""), array);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
