/*
 * Only a holder for the nested callback, which takes one string per call.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /** A Java function that the game's script calls by name. */
    interface INativeInterface {
        void callback(String message);
    }
}
