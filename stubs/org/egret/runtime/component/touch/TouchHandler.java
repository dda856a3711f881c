package org.egret.runtime.component.touch;

import android.view.MotionEvent;

import org.egret.runtime.core.JNIShell;

/** Stand-in for the game engine's touch input: each touch on the canvas is noted in JNIShell.calls. */
public class TouchHandler {

    public void handleTouch(MotionEvent event) {
        JNIShell.called("touch " + event.getActionMasked() + " " + event.getX() + " " + event.getY());
    }
}
