/*
 * Adapts Java-WebSocket's client to an abstract class. The constructor builds the URI and an
 * anonymous WebSocketClient whose callbacks forward to the five abstract handlers. The public
 * methods delegate to that client. Subclasses get their handlers called from the library's
 * threads, not from the caller's.
 */
package org.egret.net.client;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.egret.net.handshake.Handshake;
import org.egret.runtime.component.websocket.UrlParser;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/** A WebSocket client over Java-WebSocket, addressed by the parts of a parsed URL. */
public abstract class SocketClient {
    private final WebSocketClient client;

    public SocketClient(UrlParser url) throws URISyntaxException {
        // An empty host becomes null, so the URI gets no authority part rather than an empty one.
        String host = url.getHost().isEmpty() ? null : url.getHost();
        URI uri = new URI(url.getProtocol(), null, host, url.getPort(), url.getPath(), url.getQuery(), null);
        client = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                SocketClient.this.onOpen(new Handshake(handshake));
            }

            @Override
            public void onMessage(String message) {
                onTextMessage(message);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                // the caller reads the whole backing array: hand it a buffer of exactly the message
                byte[] data = new byte[bytes.remaining()];
                bytes.get(data);
                onBinaryMessage(ByteBuffer.wrap(data));
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                SocketClient.this.onClose(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                SocketClient.this.onError(ex);
            }
        };
    }

    public abstract void onOpen(Handshake handshake);

    public abstract void onClose(int code, String reason, boolean remote);

    public abstract void onTextMessage(String message);

    public abstract void onBinaryMessage(ByteBuffer bytes);

    public abstract void onError(Exception ex);

    /**
     * In Java-WebSocket this sets the interval of the connection-lost check; zero or less turns
     * the check off.
     */
    public void setConnectionLostTimeout(int seconds) {
        client.setConnectionLostTimeout(seconds);
    }

    /**
     * Returns without waiting; onOpen or onError reports the outcome. A WebSocketClient cannot be
     * started a second time with connect.
     */
    public void connect() {
        client.connect();
    }

    public void close() {
        client.close();
    }

    /**
     * Sending before the socket is open makes the library throw its not-connected exception.
     */
    public void sendText(String text) {
        client.send(text);
    }

    public void sendBinary(byte[] data) {
        client.send(data);
    }
}
