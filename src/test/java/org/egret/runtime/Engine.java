/*
 * Test helper for the player. startPlayer clears JNIShell's static record of calls, passes each
 * option as a string extra and brings GamePlayerActivity through setup. awaitCall polls that
 * record for a prefix while running the main looper, and took checks it for an exact call. The
 * record is shared static state, so calls from an earlier player are dropped only by the next
 * startPlayer.
 */
package org.egret.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.muse.hall.activity.GamePlayerActivity;

import java.util.Map;

import org.egret.runtime.core.JNIShell;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the player as the app does, and reads the calls that the engine stand-in took. */
public final class Engine {

    public static ActivityController<GamePlayerActivity> startPlayer(Map<String, String> options) {
        // Clearing first means awaitCall and took see only calls made since this player started.
        JNIShell.calls.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayerActivity.class);
        for (Map.Entry<String, String> option : options.entrySet()) {
            intent.putExtra(option.getKey(), option.getValue());
        }
        return Robolectric.buildActivity(GamePlayerActivity.class, intent).setup();
    }

    /** Waits up to 5 s for a call that starts with {@code prefix}, running the main looper meanwhile. */
    public static String awaitCall(String prefix) throws InterruptedException {
        // The deadline is 5000 ms from now; the do-while runs the body at least once, so an
        // already recorded call returns immediately.
        long end = System.currentTimeMillis() + 5000;
        do {
            for (String call : JNIShell.calls) {
                if (call.startsWith(prefix)) {
                    return call;
                }
            }
            // Idling runs posted main-thread work, such as broadcast receivers, that may make the
            // awaited call; the 10 ms sleep gives other threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        // The message lists every recorded call, showing what arrived instead.
        throw new AssertionError("the engine took no " + prefix + " in " + JNIShell.calls);
    }

    public static boolean took(String call) {
        // An exact match on the whole call string, unlike awaitCall's prefix match.
        return JNIShell.calls.contains(call);
    }
}
