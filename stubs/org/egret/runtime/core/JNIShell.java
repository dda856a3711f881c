package org.egret.runtime.core;

import android.content.res.AssetManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the game engine's Java bridge (the engine is a native library that this tree does not hold).
 * It takes what the player hands to the engine, and notes each call the engine takes, its own and those
 * of the stand-in library built from stubs/native/engine_stub.c, in order, as one line of text each.
 */
public class JNIShell {
    public static final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    public static void called(String call) {
        calls.add(call);
    }

    public static void setLogLevel(int level) {
        called("setLogLevel " + level);
    }

    public static void setOption(String key, String value) {
        called("setOption " + key + " " + value);
    }

    public static void setJNIContext(AndroidNativePlayer player, AssetManager assets, String filesPath) {
        called("setJNIContext " + filesPath);
    }

    public static boolean deviceIs64Bit() {
        return System.getProperty("os.arch", "").contains("64");
    }
}
