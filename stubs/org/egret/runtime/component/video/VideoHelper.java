package org.egret.runtime.component.video;

import org.egret.runtime.core.JNIShell;

/** Stand-in for the game engine's video layer: the new size of the canvas is noted in JNIShell.calls. */
public class VideoHelper {

    public static void onSurfaceSizeChanged(int width, int height) {
        JNIShell.called("videoSurface " + width + " " + height);
    }
}
