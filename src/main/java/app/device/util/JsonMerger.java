/*
 * Builds a new JSON object by copying the top-level keys of first and then second. On a duplicate
 * key the value from second wins, and a null argument is skipped.
 */
package app.device.util;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject mergedJson = new JSONObject();
        try {
            for (JSONObject obj : new JSONObject[]{first, second}) {
                if (obj == null) continue;

                Iterator<String> it = obj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    mergedJson.put(key, obj.get(key));
                }
            }
        } catch (JSONException e) {
            // A failure stops the copying, and the keys copied so far are still returned.
            Logger.logException(e);
        }
        return mergedJson;
    }
}
