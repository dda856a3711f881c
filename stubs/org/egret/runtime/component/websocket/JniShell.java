package org.egret.runtime.component.websocket;

import java.util.Arrays;

import org.egret.runtime.core.JNIShell;

/** Stand-in for the game engine's socket bridge: each event for a native socket is noted in JNIShell.calls. */
public class JniShell {

    public static void notifyOpen(long handle) {
        JNIShell.called("notifyOpen " + handle);
    }

    public static void notifyClose(long handle, int error, String reason) {
        JNIShell.called("notifyClose " + handle + " " + error + " " + reason);
    }

    public static void notifyText(long handle, String text) {
        JNIShell.called("notifyText " + handle + " " + text);
    }

    public static void notifyBinary(long handle, byte[] data) {
        JNIShell.called("notifyBinary " + handle + " " + Arrays.toString(data));
    }
}
