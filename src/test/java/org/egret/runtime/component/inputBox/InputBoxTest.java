/*
 * Robolectric tests for the player's two text-input paths: the InputBoxScrollView over the GL
 * canvas, and the keyboard field driven through the static WXInputBoxOperation calls. Each test
 * starts the player and reads its PlayerContainer. Checks go through the native calls the engine
 * records, read with took and awaitCall, so a test asserts both what the views show and what
 * reaches the native side. Teardown winds the activity down only while a player instance remains.
 */
package org.egret.runtime.component.inputBox;

import static org.egret.runtime.Engine.awaitCall;
import static org.egret.runtime.Engine.startPlayer;
import static org.egret.runtime.Engine.took;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.muse.hall.activity.GamePlayerActivity;

import java.util.Collections;

import org.egret.runtime.component.container.PlayerContainer;
import org.egret.runtime.core.AndroidNativePlayer;
import org.egret.runtime.core.GLView;
import org.egret.runtime.core.JNIShell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InputBoxTest {
    private ActivityController<GamePlayerActivity> controller;
    private PlayerContainer container;

    @Before
    public void start() {
        controller = startPlayer(Collections.<String, String>emptyMap());
        // In this container, child 0 is the GLView canvas and child 1 the input box; the tests
        // below index into that layout.
        container = AndroidNativePlayer.getInstance().contentView;
    }

    @After
    public void stop() {
        if (AndroidNativePlayer.getInstance() != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void textBoxOverTheCanvasTakesTextAndHidesOnTouch() {
        InputBoxScrollView box = (InputBoxScrollView) container.getChildAt(1);
        assertEquals(View.INVISIBLE, box.getVisibility());
        InputEditText edit = (InputEditText) box.getChildAt(0);
        // The last argument is the length limit: 8 cuts "player one" to "player o", and that cut
        // text is what updateText reports.
        edit.applyStyle(300, 40, 16, Gravity.LEFT, false, "text", 8);
        edit.setText("player one");
        assertTrue(took("updateText player o"));
        // a box with no limit takes the whole text
        edit.applyStyle(300, 40, 16, Gravity.LEFT, false, "text", 0);
        edit.setText("player one");
        assertEquals("player one", edit.getText().toString());
        // a style update from the game without a colour keeps the box's colour
        edit.setTextColor(0xFFFF0000);
        box.applyTextStyle("{}");
        // Idling the main looper lets any work the style update queued run before the colour is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFF0000, edit.getCurrentTextColor());
        // Unlike setText above, setTextFromJS changes the text without reporting an updateText
        // back.
        edit.setTextFromJS("from game");
        assertFalse("text from the game is not sent back", took("updateText from game"));

        GLView canvas = (GLView) container.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A touch-down at (10, 20) reaches the native side with its coordinates as floats. While
        // the box is hidden it does not end editing.
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertTrue(took("touch 0 10.0 20.0"));
        assertFalse("a hidden box does not end editing", took("nativeExitEditting"));
        // show() reads its JSON through a hidden charset name and hide() posts a keyboard-service lookup
        // under a hidden name (null): both are left unrun here; the box still counts as shown and hidden
        box.show("{}", 1, 1, 0, 0, false);
        // With the box now counted as shown, the touch-up ends editing through nativeExitEditting.
        canvas.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 20, 0));
        assertTrue(took("nativeExitEditting"));
    }

    @Test
    public void wxKeyboardShowsUpdatesTakesInputAndConfirms() throws Exception {
        // awaitCall returns the recorded call string. A result of 0 marks a keyboard that opened,
        // against the -2 and -1 seen in the error test.
        WXInputBoxOperation.showKeyboard("abc");
        assertEquals("nativeOnShowKeyboard 0", awaitCall("nativeOnShowKeyboard"));
        // The keyboard field is the container's last child.
        EditText field = (EditText) container.getChildAt(container.getChildCount() - 1);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertEquals("abc", field.getText().toString());

        field.append("d");
        // Typing one letter reports the whole current text, abcd, and not just the appended d.
        assertTrue(took("nativeOnInput {\"\":\"abcd\"}"));
        WXInputBoxOperation.updateKeyboard("xyz");
        // Running the queued main-thread work applies the update before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("xyz", field.getText().toString());
        // Text pushed by updateKeyboard is not echoed back as nativeOnInput, so the game does not
        // receive its own update as input.
        assertFalse("an update from the game is not input", took("nativeOnInput {\"\":\"xyz\"}"));

        // The done action sends confirm and then complete, both with the final text, and leaves
        // the field GONE.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(took("nativeOnConfirm {\"\":\"xyz\"}"));
        assertTrue(took("nativeOnComplete {\"\":\"xyz\"}"));
        assertEquals(View.GONE, field.getVisibility());
    }

    @Test
    public void wxKeyboardErrorCodes() throws Exception {
        // This parent blocks focus for its children, so a field shown inside it cannot take focus,
        // which showKeyboard reports as -2.
        FrameLayout blocking = new FrameLayout(controller.get());
        blocking.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        container.addView(blocking);
        WXInputBoxOperation.init(blocking);
        WXInputBoxOperation.showKeyboard("");
        assertEquals("nativeOnShowKeyboard -2", awaitCall("nativeOnShowKeyboard"));

        // After clean(), showKeyboard reports -1. The recorded calls are cleared first so that
        // awaitCall cannot match the earlier -2 entry.
        WXInputBoxOperation.clean();
        JNIShell.calls.clear();
        WXInputBoxOperation.showKeyboard("");
        assertEquals("nativeOnShowKeyboard -1", awaitCall("nativeOnShowKeyboard"));
    }
}
