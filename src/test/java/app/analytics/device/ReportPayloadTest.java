package app.analytics.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.tags.config.report.diagnostics.LogFacade;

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
        assertSame(ctx, payload.getContext());
        assertEquals("v", new JSONObject(payload.buildReportJson("k", "v")).getString("k"));
        assertFalse(ReportPayload.toParamMap(payload).isEmpty());
        assertTrue(ReportPayload.toParamMap(null).isEmpty());

        Intent intent = new Intent();
        ReportPayload.PayloadStore.putIntoIntent(payload, intent);
        assertSame(payload, ReportPayload.PayloadStore.takeFromIntent(intent));
        assertNull(ReportPayload.PayloadStore.takeFromIntent(intent));
        ReportPayload.PayloadStore.putByName(payload, "name");
        assertSame(payload, ReportPayload.PayloadStore.takeByName("name"));
        assertNull(ReportPayload.PayloadStore.takeByName("name"));
    }

    // Job 7: the report collects app, device and system parts and takes entries
    @Test
    public void diagnosticReportBuilds() {
        ReportPayload payload = new ReportPayload(ctx, "Source", "event");
        LogFacade.recordError(payload, "ctx", "tag", new IllegalStateException("boom"));
        LogFacade.logWarning(null, "tag", new IllegalStateException("ignored"));
        assertNotNull(payload.report.buildReport("k=v"));
    }

    // Job 9: Auth hands the app context to DeviceIdentity
    @Test
    public void authSetsTheContextHolder() {
        Auth.getSuffix(ctx);
        assertSame(ctx, DeviceIdentity.getInstance().getContext());
        assertNotNull(DeviceIdentity.getInstance().fetchUtdid());
    }
}
