/*
 * Tests the player's device services against a GamePlayerActivity started through Engine.
 * DeviceInfo acts on the player's window: brightness, keep-screen-on and requested orientation.
 * CutoutHelper reports no notch, Sensors registers and unregisters a listener and forwards
 * readings to the engine. NetworkStateListener sends a change notice and maps the active network
 * to a code. giveService swaps Robolectric services into static fields by reflection. The After
 * step destroys the player only while AndroidNativePlayer still has an instance, since one test
 * destroys it itself.
 */
package org.egret.runtime.component.device;

import static org.egret.runtime.Engine.awaitCall;
import static org.egret.runtime.Engine.startPlayer;
import static org.egret.runtime.Engine.took;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.WindowManager;

import app.build.config.StringCipher;

import com.muse.hall.activity.GamePlayerActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.egret.runtime.core.AndroidNativePlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {
    private ActivityController<GamePlayerActivity> controller;
    private Activity activity;

    @Before
    public void start() {
        controller = startPlayer(Collections.<String, String>emptyMap());
        activity = controller.get();
    }

    @After
    public void stop() {
        if (AndroidNativePlayer.getInstance() != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Puts the system service in place of the one that the code asks for under a hidden name. */
    private static void giveService(Class<?> owner, String field, Object service) throws Exception {
        // getDeclaredField finds only fields declared on owner itself, and set(null, ...) works
        // only on a static field.
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, service);
    }

    @Test
    public void deviceServicesActOnThePlayersWindow() {
        // The pixel ratio equals the display density exactly, with zero tolerance.
        assertEquals(activity.getResources().getDisplayMetrics().density, DeviceInfo.getDevicePixelRatio(), 0);

        // 3f is above range and reads back as 1f, so brightness is held to at most 1.
        DeviceInfo.setScreenBrightness(3f);
        assertEquals(1f, DeviceInfo.getScreenBrightness(), 0);
        // A brightness of 0 reaches the window as 0.01.
        DeviceInfo.setScreenBrightness(0f);
        assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0);

        DeviceInfo.setKeepScreenOn(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        DeviceInfo.setKeepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A taller-than-wide size (720x1280) requests landscape, and a wider one (1280x720)
        // portrait.
        DeviceInfo.changeOrientation(720, 1280);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        DeviceInfo.changeOrientation(1280, 720);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // once the player is gone the call does nothing
        controller.pause().stop().destroy();
        // After destroy the call must not throw even though the player's window is gone.
        DeviceInfo.setScreenBrightness(0.5f);
    }

    @Test
    public void cutoutAnswersWithoutANotch() {
        assertFalse(CutoutHelper.hasNotch(activity));
        assertArrayEquals(new int[] {0, 0}, CutoutHelper.getCutoutSize(activity));
        CutoutHelper.enableShortEdges(activity);
        assertEquals(2, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        CutoutHelper.disableShortEdges(activity);
        assertEquals(1, activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // A null property name answers the empty string.
        assertEquals("", SystemPropertyReader.getInstance().getProperty(null));
    }

    @Test
    public void motionSensorsStartStopAndSendEvents() throws Exception {
        SensorManager manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A linear-acceleration sensor gives Sensors something to register a listener on.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION);
        shadowOf(manager).addSensor(sensor);
        giveService(Sensors.class, "sensorManager", manager);

        Sensors.start(1, 1);
        assertEquals(1, shadowOf(manager).getListeners().size());
        // The event goes synchronously to the registered listener, so its engine call is recorded
        // before the next check.
        shadowOf(manager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {1f, 2f, 3f}).build());
        // x, y and z go under hidden keys, which collide: z stands
        assertTrue(took("nativeCallJSInterface  {\"\":{\"\":3}}"));

        // Pausing unregisters the listener and resuming registers it again, so sensors follow the
        // player's lifecycle.
        controller.pause();
        assertTrue(shadowOf(manager).getListeners().isEmpty());
        controller.resume();
        assertEquals(1, shadowOf(manager).getListeners().size());
        // stop(1) removes the listener that start(1, 1) registered.
        Sensors.stop(1);
        assertTrue(shadowOf(manager).getListeners().isEmpty());
    }

    @Test
    public void networkStateAndChangeNotice() throws Exception {
        // The notice is sent through the broadcast whose action comes from StringCipher.decode;
        // awaitCall idles the looper so the receiver can run.
        NetworkStateListener.onNetworkStatusChange();
        activity.sendBroadcast(new Intent(StringCipher.decode("")));
        assertEquals("networkStatusChanged  false", awaitCall("networkStatusChanged"));

        // Before a ConnectivityManager is given, the state is -1.
        assertEquals(-1, NetworkStateListener.networkState());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        giveService(NetworkStateListener.class, "connectivityManager", manager);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Codes seen here: Wi-Fi 2, mobile 1, no active network 0.
        assertEquals(2, NetworkStateListener.networkState());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkStateListener.networkState());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, NetworkStateListener.networkState());
    }
}
