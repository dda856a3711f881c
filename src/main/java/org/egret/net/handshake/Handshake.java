/*
 * Wraps Java-WebSocket's server handshake so that SocketClient's onOpen hands subclasses this
 * package's type.
 */
package org.egret.net.handshake;

import org.java_websocket.handshake.ServerHandshake;

/** The server's answer to the opening handshake of a WebSocket. */
public class Handshake {
    private final ServerHandshake serverHandshake;

    public Handshake(ServerHandshake serverHandshake) {
        this.serverHandshake = serverHandshake;
    }
}
