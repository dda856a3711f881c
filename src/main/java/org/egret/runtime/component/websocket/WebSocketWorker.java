/*
 * Bridges a WebSocket connection to native code identified by a handle. open() builds a
 * SocketClient whose callbacks feed an inner Listener, and the Listener forwards each event to
 * JniShell unless destroy() has run. The destroyed flag is shared under one lock, so events
 * arriving after destroy are dropped. send and close use the client created by open, so open must
 * be called first.
 */
package org.egret.runtime.component.websocket;

import android.util.Log;

import app.build.config.StringCipher;

import java.nio.ByteBuffer;

import org.egret.net.client.SocketClient;
import org.egret.net.handshake.Handshake;

public class WebSocketWorker {
	public interface Listener {
        public void onOpen();
        public void onClose(int code, String reason);
        public void onError(Exception ex);
        public void onText(String message);
        public void onBinary(byte[] binary);
    }

	private SocketClient webSocketClient;
	private final Object lock = new Object();
	private boolean closed = false;
	private boolean destroyed = false;

	private Listener listener;

	/**
	 * Each callback checks destroyed under the lock, then calls JniShell outside it, passing the
	 * nativeHandle captured by this constructor.
	 */
	public WebSocketWorker(final long nativeHandle) {
		listener = new Listener() {

			@Override
			public void onOpen() {
				synchronized (lock) {
                    if (destroyed) {
                        return;
                    }
                }
				JniShell.notifyOpen(nativeHandle);
			}

			@Override
			public void onClose(int code, String reason) {
				synchronized (lock) {
                    if (destroyed) {
                        return;
                    }
                }
				// Native code receives status 0 and the reason; the socket's close code is not
				// passed on.
				JniShell.notifyClose(nativeHandle, 0, reason);
				Log.d(StringCipher.decode(""), StringCipher.decode("") + reason + StringCipher.decode(""));
			}

			@Override
			public void onError(Exception ex) {
				synchronized (lock) {
                    if (destroyed) {
                        return;
                    }
                }
				// An error with an exception is reported as a close with status 1 and the
				// exception's message. A null exception becomes status 0 with an empty reason.
				if(null != ex){
					Log.d(StringCipher.decode(""), StringCipher.decode("") + ex.getMessage() + StringCipher.decode(""));
					JniShell.notifyClose(nativeHandle, 1, ex.getMessage());
				}else{
					Log.d(StringCipher.decode(""), StringCipher.decode(""));
					JniShell.notifyClose(nativeHandle, 0, "");	
				}
                
			}

			@Override
			public void onText(String message) {
				synchronized (lock) {
                    if (destroyed) {
                        return;
                    }
                }
				JniShell.notifyText(nativeHandle, message);
			}

			@Override
			public void onBinary(byte[] binary) {
				synchronized (lock) {
                    if (destroyed) {
                        return;
                    }
                }
				JniShell.notifyBinary(nativeHandle, binary);
			}
		};
	}

	public void close() {
		// The closed flag makes repeated close calls, including the one from destroy, close the
		// client only once.
		if (!closed) {
			closed = true;
			webSocketClient.close();
		}
	}

	public void destroy() {
		// Because destroyed is set while the lock is held, any callback that checks it afterwards
		// returns without notifying native code.
		synchronized (lock) {
            destroyed = true;
            close();
        }
	}

	public void open(String url) {
		try {
			webSocketClient = new SocketClient(new UrlParser(url)) {
				@Override
				public void onOpen(Handshake serverHandshake) {
					listener.onOpen();
				}

				@Override
				public void onClose(int code, String reason, boolean remote) {
					listener.onClose(code, reason);
				}

				@Override
				public void onTextMessage(String message) {
					listener.onText(message);
				}

				@Override
				public void onBinaryMessage(ByteBuffer bytes) {
					listener.onBinary(bytes.array());
				}

				@Override
				public void onError(Exception e) {
					listener.onError(e);
				}
			};
			webSocketClient.setConnectionLostTimeout(-1);

			webSocketClient.connect();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onError(e);
		}
	}

	public void send(String message) {
		webSocketClient.sendText(message);
	}

	public void send(byte[] bytes) {
		webSocketClient.sendBinary(bytes);
	}

}
