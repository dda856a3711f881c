/*
 * Robolectric tests of ReportPayload and Auth against the real application context. They check
 * that a payload exposes the app's package name and builds JSON and a parameter map. They also
 * check that it can be handed over once through an Intent or a name, and that it bumps a
 * shared-preferences counter when built with an event.
 */
package app.analytics.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.Auth;

@RunWith(RobolectricTestRunner.class)
public class ReportPayloadTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    // Job 8: the payload carries the app, builds its JSON and travels by Intent and by name
    @Test
    public void payloadBuildsJsonAndTravels() throws Exception {
        ReportPayload payload = new ReportPayload(ctx, "Source", "event");
        assertEquals(ctx.getPackageName(), payload.getPackageName());
        assertEquals("v", new JSONObject(payload.buildReportJson("k", "v")).getString("k"));
        assertFalse(ReportPayload.toParamMap(payload).isEmpty());
        // A null payload gives an empty map, not null.
        assertTrue(ReportPayload.toParamMap(null).isEmpty());

        Intent intent = new Intent();
        ReportPayload.PayloadStore.putIntoIntent(payload, intent);
        // assertSame: the Intent yields the very same object, not a copy.
        assertSame(payload, ReportPayload.PayloadStore.takeFromIntent(intent));
        // A take removes the payload, so a second take finds nothing.
        assertNull(ReportPayload.PayloadStore.takeFromIntent(intent));
        ReportPayload.PayloadStore.putByName(payload, "name");
        assertSame(payload, ReportPayload.PayloadStore.takeByName("name"));
        assertNull(ReportPayload.PayloadStore.takeByName("name"));
    }

    // Job 7: each payload's diagnostic report counts itself, unless the payload has no event
    @Test
    public void diagnosticReportsAreCounted() {
        SharedPreferences counter = ctx.getSharedPreferences("diagnostic_report", Context.MODE_PRIVATE);
        // The count is read first because the other test's constructor also bumps it, so absolute
        // values would depend on test order.
        long before = counter.getLong("count", 0L);
        new ReportPayload(ctx, "Source", "event");
        assertEquals(before + 1, counter.getLong("count", 0L));
        new ReportPayload(ctx, "Source", "event");
        assertEquals(before + 2, counter.getLong("count", 0L));
        // An empty event leaves the count where it was.
        new ReportPayload(ctx, "Source", "");
        assertEquals(before + 2, counter.getLong("count", 0L));
    }

    // Job 9: Auth hands the app context to DeviceIdentity
    @Test
    public void authSetsTheContextHolder() {
        Auth.getSuffix(ctx);
        // This is the holder that sdk.core.internal.identity.DeviceIdentity.ensureInit reads its
        // context from.
        assertSame(ctx, DeviceIdentity.getInstance().getContext());
    }
}
