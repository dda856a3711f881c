/*
 * Tests the Auth session helpers on a Robolectric application: the empty state, sign-in on a
 * worker thread, reset, and the signature and session key. offMain runs a call on a new
 * single-thread executor and returns its result, which gives hasCredential and getUid the non-main
 * thread they need to ask for a credential. The other reads run on the test thread.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Future.get blocks until the call finishes and rethrows any failure wrapped in an
     * ExecutionException.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void signsInOffTheMainThreadKeepsTheCredentialAndResets() throws Exception {
        final Context ctx = RuntimeEnvironment.getApplication();

        // No session yet: nothing to read, and the main thread never asks the server.
        assertNull(Auth.loadCredential(ctx));
        assertNull(Auth.readSession(ctx));
        // With no session, getUid gives an empty string rather than null.
        assertEquals("", Auth.getUid(ctx));
        try {
            Auth.hasCredential(ctx);
            fail("hasCredential must refuse the main thread");
        } catch (Exception expected) {
        }

        // Off the main thread the sign-in stand-in answers and the session keeps the credential.
        String uid = offMain(() -> Auth.getUid(ctx));
        assertFalse(uid.isEmpty());
        Credential cred = Auth.loadCredential(ctx);
        assertEquals(uid, cred.getUid());
        assertEquals(uid, Auth.readSession(ctx).getUid());
        assertEquals(uid, Auth.getUid(ctx));

        // After a reset, neither the stored credential nor the session can be read, yet
        // hasCredential off the main thread still answers true.
        Auth.resetSession(ctx);
        assertNull(Auth.loadCredential(ctx));
        assertNull(Auth.readSession(ctx));
        assertTrue(offMain(() -> Auth.hasCredential(ctx)));

        // The SDK's device id and tid are made once and kept.
        String signature = Auth.getSignature(ctx);
        assertFalse(signature.isEmpty());
        assertEquals(signature, Auth.getSignature(ctx));
        assertEquals(Auth.getSessionKey(ctx), Auth.getSessionKey(ctx));
        // The signature and the session key are distinct values, and each stays the same across
        // calls.
        assertFalse(signature.equals(Auth.getSessionKey(ctx)));
    }
}
