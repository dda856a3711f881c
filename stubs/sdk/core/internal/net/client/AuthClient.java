/**
 * Stand-in for the SDK's sign-in server client (the real server is not available).
 * It signs the device in within the process: each request gets a fresh token. The answer is
 * JSON with the SDK's device id and the token under the keys that Auth reads; both keys are
 * hidden (the same ""), so the answer holds only the token, and Auth reads it as the uid too.
 */
package sdk.core.internal.net.client;

import android.content.Context;

import org.json.JSONObject;

import java.util.UUID;

import app.analytics.device.ReportPayload;
import app.build.config.StringCipher;
import app.net.CodecEnvelope;
import sdk.core.internal.identity.DeviceIdentity;

public class AuthClient {
    private static final String KEY_UID = StringCipher.decode("");
    private static final String KEY_TOKEN = StringCipher.decode("");

    public AuthClient() {
    }

    public CodecEnvelope request(ReportPayload payload, Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("no context");
        }
        DeviceIdentity.ensureInit();
        JSONObject answer = new JSONObject();
        answer.put(KEY_UID, DeviceIdentity.getOrCreateDeviceId());
        answer.put(KEY_TOKEN, UUID.randomUUID().toString().replace("-", ""));
        return new CodecEnvelope(answer.toString());
    }
}
