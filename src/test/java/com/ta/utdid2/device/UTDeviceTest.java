/*
 * Checks that DeviceIdentity, given the application Context, answers fetchUtdid with the default
 * from StringCipher.decode when no id can be made.
 */
package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;

import app.analytics.device.DeviceIdentity;
import app.build.config.StringCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UTDeviceTest {

    // The store's hidden keys collide (its long timestamp is read back as the id's string) and the
    // MAC algorithm is a hidden name, so no id can be made: the app's caller answers its default.
    @Test
    public void appCallerAnswersTheDefaultWhileNoIdCanBeMade() {
        DeviceIdentity identity = DeviceIdentity.getInstance();
        // The shared instance needs the Context set before fetchUtdid is called.
        identity.setContext(RuntimeEnvironment.getApplication());
        assertEquals(StringCipher.decode(""), identity.fetchUtdid());
    }
}
