package org.egret.runtime.component.FPSBoard;

/** Stand-in for the game engine's frame-rate board: only the runtime's version, which is this stand-in's. */
public class FPSBoard {
    private static final String RUNTIME_VERSION = "0.0.0-stand-in";

    public static String getRuntimeVersion() {
        return RUNTIME_VERSION;
    }
}
