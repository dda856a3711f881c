/*
 * Robolectric tests of AndroidNativePlayer inside GamePlayerActivity. They cover its view tree,
 * lifecycle forwarding, options passed to the engine, calls between Java and script, GLView frame
 * pacing, alerts, cache clearing, the floating log panel and low-memory reporting. Setup starts
 * the player with the single option gameUrl and keeps the singleton. Most checks read the native
 * calls recorded in JNIShell.calls, which is cleared wherever a test must count calls from a known
 * point. Teardown destroys the activity only while the singleton remains, because one test
 * destroys it itself.
 */
package org.egret.runtime.core;

import static org.egret.runtime.Engine.awaitCall;
import static org.egret.runtime.Engine.startPlayer;
import static org.egret.runtime.Engine.took;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.muse.hall.activity.GamePlayerActivity;

import java.io.File;
import java.util.Collections;

import org.egret.runtime.component.FPSBoard.FPSBoard;
import org.egret.runtime.component.device.MemoryUsageInfo;
import org.egret.runtime.component.externalInterface.ExternalInterface;
import org.egret.runtime.component.inputBox.InputBoxScrollView;
import org.egret.runtime.component.webview.FloatingWebView;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private ActivityController<GamePlayerActivity> controller;
    private AndroidNativePlayer player;

    @Before
    public void start() {
        controller = startPlayer(Collections.singletonMap("gameUrl", "http://localhost/game.js"));
        player = AndroidNativePlayer.getInstance();
    }

    @After
    public void stop() {
        if (AndroidNativePlayer.getInstance() != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The GL canvas is the container's first child.
     */
    private GLView glView() {
        return (GLView) player.contentView.getChildAt(0);
    }

    @Test
    public void playerShowsItsContainerAndFollowsTheActivity() throws Exception {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // The player's container is the first child of the activity's content view.
        assertSame(player.contentView, content.getChildAt(0));
        assertTrue(player.contentView.getChildAt(1) instanceof InputBoxScrollView);
        assertTrue(took("nativeInit"));

        controller.pause();
        awaitCall("nativePause");
        // Clearing here means that any nativeUpdate seen next could only come from this draw while
        // paused.
        JNIShell.calls.clear();
        glView().onDrawFrame(null);
        assertFalse("a paused view draws nothing", took("nativeUpdate"));
        controller.resume();
        awaitCall("nativeResume");

        // Destroying clears the singleton, marks the player destroyed and detaches its container.
        // This is why stop() checks the instance before winding down.
        controller.pause().stop().destroy();
        assertNull(AndroidNativePlayer.getInstance());
        assertTrue(player.destroyed);
        assertNull(player.contentView.getParent());
    }

    @Test
    public void optionsAndContextReachTheEngine() {
        assertTrue(took("setOption gameUrl http://localhost/game.js"));
        // The engine is handed the absolute path of the activity's files folder.
        assertTrue(took("setJNIContext " + controller.get().getFilesDir().getAbsolutePath()));
    }

    @Test
    public void javaAndScriptCallEachOther() throws Exception {
        final String[] got = new String[1];
        AndroidNativePlayer.registerInterface("share", message -> got[0] = message);
        // The callback is only seen after the main looper is idled, so got[0] is read after that.
        ExternalInterface.callNativeFunction("share", "hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", got[0]);

        // The function name and its argument travel as separate parts of one native call.
        AndroidNativePlayer.callJS("onScore", "42");
        assertTrue(took("nativeCallJSInterface onScore 42"));
        // the event's name and data go under hidden keys, which collide: the data stands
        AndroidNativePlayer.sendEvent("resize", new JSONObject().put("w", 2));
        assertTrue(took("nativeCallJSInterface  {\"\":{\"w\":2}}"));

        // destroy() also unregisters the script interfaces, so share is gone afterward.
        player.destroy();
        assertFalse(ExternalInterface.hasInterface("share"));
    }

    @Test
    public void glViewSizesItsSurfaceAndPacesFrames() {
        GLView view = glView();
        JNIShell.calls.clear();
        // Before onSurfaceCreated, a draw does not call the engine.
        view.onDrawFrame(null);
        assertFalse("no frame before the surface exists", took("nativeUpdate"));

        view.onSurfaceCreated(null, null);
        // Each size change is forwarded as its own resize, yet nativeStart is counted only once
        // across both.
        view.onSurfaceChanged(null, 320, 480);
        view.onSurfaceChanged(null, 480, 320);
        assertTrue(took("nativeResizeSurface 320 480 1"));
        assertTrue(took("nativeResizeSurface 480 320 1"));
        assertEquals(1, JNIShell.calls.stream().filter("nativeStart"::equals).count());

        // The first draw is left out of the timing. At 10 fps the two timed frames take about 100
        // ms each, so about 200 ms in all; 190 allows timer slack and 1000 catches a stall.
        GLView.setFrameRate(10);
        view.onDrawFrame(null);
        long begin = System.nanoTime();
        view.onDrawFrame(null);
        view.onDrawFrame(null);
        long millis = (System.nanoTime() - begin) / 1000000;
        assertTrue(millis + " ms for 2 frames at 10 fps", millis >= 190 && millis < 1000);
        // The three draws since the clear give three nativeUpdate calls, so pacing delays frames
        // and does not skip them.
        assertEquals(3, JNIShell.calls.stream().filter("nativeUpdate"::equals).count());

        // A rate of 1000 is capped at 60 fps, about 16.7 ms a frame, so two frames take about 33
        // ms. The bounds of 30 and 190 tell this apart from no pacing and from 10 fps.
        GLView.setFrameRate(1000);
        view.onDrawFrame(null);
        begin = System.nanoTime();
        view.onDrawFrame(null);
        view.onDrawFrame(null);
        millis = (System.nanoTime() - begin) / 1000000;
        assertTrue(millis + " ms for 2 frames capped at 60 fps", millis >= 30 && millis < 190);
    }

    @Test
    public void alertsCacheAndVersion() throws Exception {
        // The dialog only appears once the main looper is idled, so the latest dialog is read
        // after that.
        player.showAlert("Connection lost");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connection lost", shadowOf(dialog).getMessage());
        player.cleanAlert();
        assertFalse(dialog.isShowing());

        File filesDir = controller.get().getFilesDir();
        File cached = new File(filesDir, "res/img/a.png");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        // clearCache removes the res tree under the files folder but keeps the files folder
        // itself.
        player.clearCache();
        assertFalse(new File(filesDir, "res").exists());
        assertTrue(filesDir.exists());

        // The second entry of the version info is the runtime version that FPSBoard reports.
        assertEquals(FPSBoard.getRuntimeVersion(), player.getVersionInfo()[1]);
    }

    @Test
    public void logPanelAttachesTakesLogsTogglesAndDetaches() {
        // Passing a container attaches the log panel as its last child; passing null at the end
        // detaches it.
        player.attachWebView(player.contentView);
        FloatingWebView panel = (FloatingWebView) player.contentView.getChildAt(player.contentView.getChildCount() - 1);
        WebView web = (WebView) panel.getChildAt(0);
        assertEquals("attached folded to its button", View.INVISIBLE, web.getVisibility());

        player.addLog("console.log(1)");
        // The log added before the page finished loading is delivered once the load finishes, as
        // the Base64 of its text.
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        assertEquals(Base64.encodeToString("console.log(1)".getBytes(), Base64.DEFAULT), shadowOf(web).getLastLoadedUrl());

        // The panel's second child is the button that unfolds the folded web view.
        panel.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, web.getVisibility());

        player.attachWebView(null);
        assertNull(panel.getParent());
    }

    @Test
    public void lowMemoryAnswersOncePerTrim() {
        assertFalse(MemoryUsageInfo.lowMemory());
        // TRIM_MEMORY_RUNNING_LOW sets a flag that lowMemory() reports once and then resets.
        // TRIM_MEMORY_UI_HIDDEN does not set it.
        controller.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertTrue(MemoryUsageInfo.lowMemory());
        assertFalse(MemoryUsageInfo.lowMemory());
        controller.get().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(MemoryUsageInfo.lowMemory());
    }
}
