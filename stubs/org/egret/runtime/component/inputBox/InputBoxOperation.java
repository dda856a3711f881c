package org.egret.runtime.component.inputBox;

import java.lang.ref.WeakReference;

import org.egret.runtime.core.JNIShell;

/**
 * Stand-in for the game engine's text-box bridge: it keeps the box the engine writes to, and notes
 * in JNIShell.calls the text and the end of editing that the box hands to the engine.
 */
public class InputBoxOperation {
    private static WeakReference<InputBoxScrollView> layoutRef;

    public static void setEdittextLayout(InputBoxScrollView layout) {
        layoutRef = layout == null ? null : new WeakReference<>(layout);
    }

    public static void updateText(String text) {
        JNIShell.called("updateText " + text);
    }

    public static void nativeExitEditting() {
        JNIShell.called("nativeExitEditting");
    }
}
