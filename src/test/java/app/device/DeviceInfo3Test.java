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
public class DeviceInfo3Test {

    @Test
    public void buildFactsAndChecks() {
        ShadowBuild.setModel("Model X");
        assertEquals("Model X", DeviceInfo3.getModel());
        assertEquals(Integer.toString(Build.VERSION.SDK_INT), DeviceInfo3.getSdkVersion());
        // The platform class is a hidden name: the default is answered.
        assertEquals(DeviceInfo3.getDefaultValue(), DeviceInfo3.getPlatformProperty());
        assertFalse(DeviceInfo3.isRooted());
        assertTrue(DeviceInfo3.isEmulator(RuntimeEnvironment.getApplication()));
    }
}
