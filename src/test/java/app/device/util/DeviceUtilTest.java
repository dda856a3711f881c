/*
 * Robolectric tests of DeviceId's locale and network lookups, of JsonMerger and KeyValueParser,
 * and of PrefsStore on the default shared preferences.
 */
package app.device.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {

    @Test
    public void localeAndNetworkType() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals(ctx.getResources().getConfiguration().locale.toString(), DeviceId.getLocale(ctx));
        // A null context gives an empty string rather than an exception.
        assertEquals("", DeviceId.getLocale(null));
        // The connectivity service is asked for under a hidden name: no network is known.
        assertEquals(NetworkType.UNKNOWN, DeviceId.getNetworkType(ctx));
    }

    @Test
    public void configParsingAndJsonMerge() throws Exception {
        // On a shared key the second object wins, so b is 2; keys found only in the first, like a,
        // are kept.
        JSONObject merged = JsonMerger.merge(new JSONObject("{\"a\":1,\"b\":1}"), new JSONObject("{\"b\":2}"));
        assertEquals(1, merged.getInt("a"));
        assertEquals(2, merged.getInt("b"));
        // A null first object gives just the second object's keys.
        assertEquals(1, JsonMerger.merge(null, new JSONObject("{\"a\":1}")).length());

        // The digit group "3" is returned, not the first group "ver".
        assertEquals("3", KeyValueParser.extractGroup("ver=3", "(ver)=(\\d)"));
        // A pattern with no group gives an empty string.
        assertEquals("", KeyValueParser.extractGroup("ver=3", "ver"));
    }

    @Test
    public void defaultPreferencesAreFoundAndRemoved() {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("k", "v").commit();
        assertTrue(PrefsStore.hasPreference(ctx, "k"));
        // After removal the key is gone, so loadPreference below falls back to "d".
        PrefsStore.removePreference(ctx, "k");
        assertFalse(PrefsStore.hasPreference(ctx, "k"));
        // a key that was never stored gives the default
        assertEquals("d", PrefsStore.loadPreference(null, ctx, "k", "d"));
    }
}
