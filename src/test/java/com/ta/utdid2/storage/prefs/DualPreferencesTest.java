/*
 * Checks that DualPreferences persists committed changes: a new instance with the same arguments
 * reads them back, and a removed key reads as the empty string. XmlMapUtil must round-trip a map
 * of String, Integer, Long, Float and Boolean values through XML, markup characters included. It
 * must reject an int element whose value is not a number with XmlPullParserException.
 */
package com.ta.utdid2.storage.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class DualPreferencesTest {
    @Test
    public void valuesAreReadBackAfterARestart() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Both instances use identical arguments so they reach the same stored data.
        DualPreferences prefs = new DualPreferences(ctx, "ext", "ids", false, true);
        prefs.putString("id", "abc");
        prefs.putString("old", "x");
        // Removing within the same batch means the key is not persisted even though it was put.
        prefs.remove("old");
        // commit writes the batched changes so the second instance can read them.
        prefs.commit();

        DualPreferences restarted = new DualPreferences(ctx, "ext", "ids", false, true);
        assertEquals("abc", restarted.getString("id"));
        assertEquals("", restarted.getString("old"));
    }

    @Test
    public void xmlMapKeepsTypesAndRefusesOtherText() throws Exception {
        Map<String, Object> map = new HashMap<>();
        // The value holds <, & and >, so equality after the round trip shows they were escaped on
        // write and restored on read.
        map.put("s", "a<&>b");
        map.put("i", 1);
        map.put("l", 2L);
        map.put("f", 1.5f);
        map.put("b", false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlMapUtil.writeMap(map, out);
        // Map equality on boxed values shows each type came back unchanged, e.g. 2L as a Long, not
        // an Integer.
        assertEquals(map, XmlMapUtil.readMap(new ByteArrayInputStream(out.toByteArray())));
        try {
            XmlMapUtil.readMap(new ByteArrayInputStream("<list><int name=\"i\" value=\"x\"/></list>".getBytes()));
            fail("text that is no map must not parse");
        } catch (XmlPullParserException expected) {
        }
    }
}
