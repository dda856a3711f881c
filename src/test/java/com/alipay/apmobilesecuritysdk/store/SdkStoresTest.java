/*
 * Checks the SDK's stores under Robolectric. SdkConfig merges a full record and a later basic
 * record into one snapshot, and it keeps a separate key-value cache. Encrypted values round-trip
 * while the raw prefs hold other text. The context-free JSON store returns the same value on
 * repeated reads.
 */
package com.alipay.apmobilesecuritysdk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.e.b;
import com.alipay.apmobilesecuritysdk.e.c;
import com.alipay.apmobilesecuritysdk.e.g;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Job 4: the SDK's stores keep and give back their values
@RunWith(RobolectricTestRunner.class)
public class SdkStoresTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void sdkConfigTakesRecordsAndGivesASnapshot() {
        SdkConfig.clear();
        SdkConfig.applyFullConfig(new c("app", "sess", "user", "biz", "tid"));
        // The basic record overwrites only the first three fields, while bizSerial and e keep the
        // full record's values, as the asserts show.
        SdkConfig.applyBasicConfig(new b("app2", "sess2", "user2"));
        c snapshot = SdkConfig.snapshot();
        // The snapshot's key and value fields hold the first two constructor arguments.
        assertEquals("app2", snapshot.key);
        assertEquals("sess2", snapshot.value);
        assertEquals("user2", snapshot.userId);
        assertEquals("biz", snapshot.bizSerial);
        assertEquals("tid", snapshot.e);
        SdkConfig.putCachedValue("k", "v");
        assertEquals("v", SdkConfig.getCachedValue("k"));
    }

    @Test
    public void encryptedStoresRoundTrip() {
        g.a(ctx, "k", "v");
        assertEquals("v", g.a(ctx, "k"));
        g.a(ctx);
        assertEquals("", g.a(ctx, "k"));

        SecureStore.writeEncrypted(ctx, "store", "k", "secret");
        assertEquals("secret", SecureStore.readDecrypted(ctx, "store", "k"));
        // The raw prefs entry under the same name and key is not the plain value.
        assertNotEquals("secret", ctx.getSharedPreferences("store", 0).getString("k", null));

        // The JSON store takes no Context and is addressed only by store name and key.
        SecureStore.writeJsonValue("sdk.global", "k", "global");
        assertEquals("global", SecureStore.readJsonValue("sdk.global", "k"));
        // and stays for the next read
        assertEquals("global", SecureStore.readJsonValue("sdk.global", "k"));
    }
}
