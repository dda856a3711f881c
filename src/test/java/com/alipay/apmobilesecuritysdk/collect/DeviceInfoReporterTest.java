/*
 * Checks DeviceInfoReporter's report and token lookups and the fingerprint builders under
 * Robolectric. A first report returns 0 and keeps a token distinct from the local device id. A
 * repeat for the same device returns 1, and a reporter with a null context returns 4. Until a
 * report is made, the token is the local device id, and a keyed lookup keeps answering the first
 * value it found. The builders each yield entries, and the combined sorted map and its
 * 40-hex-digit digest are stable across repeated calls.
 */
package com.alipay.apmobilesecuritysdk.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.d.e;
import com.alipay.apmobilesecuritysdk.e.g;
import com.alipay.apmobilesecuritysdk.store.SdkConfig;
import com.alipay.apmobilesecuritysdk.store.SdkPrefs;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoReporterTest {
    private Context ctx;
    /**
     * An empty map goes to every report, so the reporter gets no caller parameters here.
     */
    private final Map<String, String> params = new HashMap<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        SdkConfig.clear();
        e.a();
    }

    // Job 1: the report reaches the in-process service, the token that comes back is kept;
    // the same device reported again is skipped (1); an exception before the report leaves 4.
    @Test
    public void collectAndReportStoresTheServiceTokenThenIsSkipped() {
        assertEquals(0, new DeviceInfoReporter(ctx).collectAndReport(params));
        String token = DeviceInfoReporter.getToken(ctx);
        assertFalse(token.isEmpty());
        // A token unlike the device id shows it came back from the service, not from the local
        // fallback.
        assertNotEquals(SdkPrefs.getDeviceId(ctx), token);
        // fetchToken with an empty key still returns the stored token after SdkConfig is cleared,
        // so the token outlives the config.
        SdkConfig.clear();
        assertEquals(token, DeviceInfoReporter.fetchToken(ctx, ""));

        assertEquals(1, new DeviceInfoReporter(ctx).collectAndReport(params));
        // A null context fails before any report and yields code 4 instead of an exception.
        assertEquals(4, new DeviceInfoReporter(null).collectAndReport(params));
    }

    // Job 2: without a report the token is the local device id; a keyed token comes from the
    // encrypted prefs, then from the memory cache
    @Test
    public void tokenLookUp() {
        String localId = DeviceInfoReporter.getToken(ctx);
        // The local id is exactly 40 lowercase hex digits.
        assertTrue(localId.matches("[0-9a-f]{40}"));
        assertEquals(localId, SdkPrefs.getDeviceId(ctx));

        assertEquals("", DeviceInfoReporter.fetchToken(ctx, "biz"));
        g.a(ctx, "biz", "tk-1");
        assertEquals("tk-1", DeviceInfoReporter.fetchToken(ctx, "biz"));
        g.a(ctx, "biz", "tk-2");
        // The later write is not seen: fetchToken serves the value it first read for the key.
        assertEquals("tk-1", DeviceInfoReporter.fetchToken(ctx, "biz"));
    }

    // Job 3: the builders feed one sorted map, kept until cleared, and a hex digest over it
    @Test
    public void fingerprintMapAndDigest() {
        // A single entry with an empty key is enough input, since each builder adds its own
        // entries.
        Map<String, String> in = Collections.singletonMap("", "x");
        assertFalse(BaseParamsBuilder.buildBaseParams(ctx, in).isEmpty());
        assertFalse(ExtraParamsBuilder.buildExtraParams(ctx, in).isEmpty());
        assertFalse(DeviceInfoCollector.buildDeviceParams(ctx).isEmpty());
        assertFalse(RuntimeInfoCollector.buildSystemParams(ctx).isEmpty());

        Map<String, String> info = e.a(ctx, in);
        // A TreeMap iterates in key order, so anything derived from it does not depend on
        // insertion order.
        assertTrue(info instanceof TreeMap);
        assertSame(info, e.a(ctx, in));
        String digest = e.b(ctx, in);
        assertTrue(digest.matches("[0-9a-f]{40}"));
        // The same input gives the same digest while the same map is kept.
        assertEquals(digest, e.b(ctx, in));
        e.a();
        assertNotSame(info, e.a(ctx, in));
    }
}
