/*
 * A single callback that takes a status string and a connected flag.
 */
package org.egret.runtime.component.device;

public interface NetworkStatusCallback {
    void notifyNetworkStatus(String status, boolean connected);
}
