/*
 * Checks SystemInfo's build values under Robolectric: the model set on ShadowBuild and the SDK
 * level as a decimal string. It also checks that the test device counts as not rooted but as an
 * emulator.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    @Test
    public void buildFactsAndChecks() {
        ShadowBuild.setModel("Model X");
        assertEquals("Model X", SystemInfo.getModel());
        // Integer.toString gives the plain decimal form, e.g. "28" for API level 28.
        assertEquals(Integer.toString(Build.VERSION.SDK_INT), SystemInfo.getSdkVersion());
        // The platform class is a hidden name: the default is answered.
        assertEquals(SystemInfo.getDefaultValue(), SystemInfo.getPlatformProperty());
        assertFalse(SystemInfo.isRooted());
        assertTrue(SystemInfo.isEmulator(RuntimeEnvironment.getApplication()));
    }
}
