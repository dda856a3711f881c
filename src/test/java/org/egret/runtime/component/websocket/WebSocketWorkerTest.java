/*
 * Tests WebSocketWorker against a local Java-WebSocket server on 127.0.0.1. The server sends text
 * back with an "echo " prefix and binary frames unchanged. The worker takes an id and reports each
 * event as a native call carrying that id, which awaitCall waits for.
 */
package org.egret.runtime.component.websocket;

import static org.egret.runtime.Engine.awaitCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.egret.runtime.core.JNIShell;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebSocketWorkerTest {
    /**
     * The onStart callback counts this latch down, so setup only returns once the server is
     * listening and tests never connect too early.
     */
    private final CountDownLatch started = new CountDownLatch(1);
    private WebSocketServer server;

    @Before
    public void startServer() throws Exception {
        JNIShell.calls.clear();
        // Port 0 lets the system pick a free port, and getPort() reads it back for the URLs.
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            public void onMessage(WebSocket conn, String message) {
                conn.send("echo " + message);
            }

            public void onMessage(WebSocket conn, ByteBuffer message) {
                conn.send(message);
            }

            public void onError(WebSocket conn, Exception ex) {
            }

            public void onStart() {
                started.countDown();
            }
        };
        server.start();
        // The wait is bounded at five seconds, so a server that never starts fails setup instead
        // of hanging.
        assertTrue(started.await(5, TimeUnit.SECONDS));
    }

    @After
    public void stopServer() throws Exception {
        server.stop(1000);
    }

    @Test
    public void opensSendsReceivesAndCloses() throws Exception {
        WebSocketWorker worker = new WebSocketWorker(7);
        worker.open("ws://127.0.0.1:" + server.getPort() + "/game?room=1");
        // The test waits for notifyOpen before sending anything.
        awaitCall("notifyOpen 7");
        worker.send("hi");
        assertEquals("notifyText 7 echo hi", awaitCall("notifyText 7"));
        worker.send(new byte[] {1, 2, 3});
        assertEquals("notifyBinary 7 [1, 2, 3]", awaitCall("notifyBinary 7"));
        worker.close();
        // Only the prefix is checked. The 0 after the id marks this orderly close, against the 1
        // in the failure test.
        assertTrue(awaitCall("notifyClose 7").startsWith("notifyClose 7 0"));
    }

    @Test
    public void failedConnectionIsReportedAsAnError() throws Exception {
        int port = server.getPort();
        // Stopping the server first leaves nothing listening on the port, so the connection fails
        // and is reported as notifyClose with 1.
        server.stop(1000);
        new WebSocketWorker(8).open("ws://127.0.0.1:" + port);
        awaitCall("notifyClose 8 1");
    }
}
