/*
 * A GLSurfaceView that is also its own renderer and drives a native game loop. The GL thread calls
 * onDrawFrame, which keeps calling nativeUpdate at a paced interval until it must yield. Four
 * flags guarded by one lock (paused, pausedNative, surfaceInvalid, destroying) are written by
 * UI-thread callbacks and queued GL-thread events, and the draw loop reads them to decide when to
 * stop. Native teardown runs at most once, from either release or the EGL context factory, as
 * tracked by contextDestroyed. A static weak reference lets setFrameRate reach the current view.
 */
package org.egret.runtime.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.build.config.StringCipher;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

import org.egret.runtime.component.device.DensityHelper;
import org.egret.runtime.component.inputBox.InputBoxScrollView;
import org.egret.runtime.component.touch.TouchHandler;
import org.egret.runtime.component.video.VideoHelper;

public class GLView extends GLSurfaceView implements GLSurfaceView.Renderer {

	private static WeakReference<GLView> instanceRef;

	private TouchHandler touchHandler;
	private InputBoxScrollView inputBox;

	private final Object lock = new Object();
	private boolean paused = false;
	private boolean pausedNative = false;
	private boolean destroying = false;
	private boolean contextDestroyed = false;
	private boolean surfaceInvalid = false;
	private boolean nativeStarted = false;

	private final AtomicBoolean redrawing = new AtomicBoolean();
	private long lastFrameTime;
	/**
	 * The default interval is one sixtieth of a second, in nanoseconds.
	 */
	private long frameIntervalNanos = 16666666;

	public GLView(Context context, boolean translucent) {
		super(context);
		configure(translucent);
		instanceRef = new WeakReference<GLView>(this);
	}

	private void configure(boolean translucent) {
		setEGLContextClientVersion(EGLSetting.CLIENT_VERSION.value);

		setFocusableInTouchMode(true);

		setEGLConfigChooser(EGLSetting.RED_SIZE.value,
				EGLSetting.GREEN_SIZE.value,
				EGLSetting.BLUE_SIZE.value,
				EGLSetting.ALPHA_SIZE.value,
				EGLSetting.DEPTH_SIZE.value,
				EGLSetting.STENCIL_SIZE.value);

		setEGLContextFactory(new EGLContextFactory() {
			public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
				int clientVersion = EGLSetting.CLIENT_VERSION.value;
				int[] contextAttrs = new int[] {
						EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion,
						EGL10.EGL_NONE
				};
				return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttrs);
			}

			public void destroyContext(EGL10 egl, EGLDisplay display,
					EGLContext context) {
				// Native resources are destroyed before the EGL context they live in, and only if
				// release has not already done so.
				if (!contextDestroyed) {
					GLView.nativeDestroy();
					contextDestroyed = true;
				}

				if (!egl.eglDestroyContext(display, context)) {
					Log.e(StringCipher.decode(""), StringCipher.decode(""));
				}
			}
		});

		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setZOrderOnTop(true);
		}

		setRenderer(this);
		setDebugFlags(DEBUG_CHECK_GL_ERROR);
		setRenderMode(RENDERMODE_CONTINUOUSLY);
		paused = false;
		// The surface counts as unusable until onSurfaceCreated clears this flag, so no frame runs
		// before a surface exists.
		surfaceInvalid = true;
		touchHandler = new TouchHandler();
		lastFrameTime = System.nanoTime();
		GLView.nativeInit();
	}

	public static native void nativeInit();

	public static native void nativeResizeSurface(int width, int height, int pixelRatio);

	public static native boolean nativeUpdate();

	public static native void nativeStart();

	public static native void nativePause();

	public static native void nativeResume();

	public native static void nativeDestroy();

	/**
	 * 设置帧率
	 * 值限定为 1 至 60 之间
	 */
	public static void setFrameRate(int frameRate) {
		if (frameRate < 1) {
			frameRate = 1;
		} else if (frameRate > 60) {
			frameRate = 60;
		}
		if (null != instanceRef && null != instanceRef.get()) {
			// Example: 30 gives (1/30)*1e9 = 33333333 ns. Values are clamped first, so 0 becomes 1
			// and 120 becomes 60. Nothing changes when no view is alive.
			instanceRef.get().frameIntervalNanos = (long) ((1.0 / frameRate) * 1000000000);
		}
	}

    public void release() {
        synchronized (lock) {
            // Setting paused as well as destroying stops the draw loop and makes later onPause and
            // onResume calls return early.
            destroying = true;
            paused = true;
        }
        // Native teardown is queued so that it runs on the GL thread, guarded by the same flag the
        // context factory checks.
        queueEvent(new Runnable() {
            public void run() {
                if (!contextDestroyed) {
                    GLView.nativeDestroy();
                    contextDestroyed = true;
                }
            }
        });
        instanceRef = null;
    }

	public void setInputBox(InputBoxScrollView inputBox) {
		this.inputBox = inputBox;
	}

	public void onDrawFrame(GL10 gl) {
		synchronized (lock) {
			if (paused || pausedNative || surfaceInvalid || destroying) {
				return;
			}
		}

		boolean isExit = nativeUpdate();

		// The render thread stays inside this call and runs frames itself. It returns only when a
		// redraw is requested, native code reports exit, or the view is paused or loses its
		// surface. Example: at the default interval, if 10 ms have passed it sleeps (16666666 -
		// 10000000) / 1000000 = 6 ms, truncated.
		while(!redrawing.get()) {
			long interval = System.nanoTime() - lastFrameTime;
			long frameInterval = frameIntervalNanos;
			if (interval < frameInterval) {
				try {
					Thread.sleep((frameInterval - interval) / 1000000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			lastFrameTime = System.nanoTime();

			if (isExit) {
				break;
			}

			isExit = nativeUpdate();

			synchronized(lock) {
				if (paused || surfaceInvalid) {
					break;
				}
			}
		}
	}

	@Override
	public void onPause() {
		synchronized (lock) {
			if (destroying) {
				return;
			}
			paused = true;
		}
		// super.onPause is not called. Pausing instead switches to on-demand rendering and pauses
		// native code on the GL thread. pausedNative is set before nativePause, so later frames
		// skip the update.
		super.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		queueEvent(new Runnable() {
			public void run() {
				synchronized (lock) {
					pausedNative = true;
				}
				GLView.nativePause();
			}
		});
	}

	@Override
	public void onResume() {
		synchronized (lock) {
			if (destroying) {
				return;
			}
		}
		super.onResume();
		super.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

		queueEvent(new Runnable() {
			@Override
			public void run() {
				// pausedNative is cleared only after nativeResume returns, so no frame updates
				// native code before it has resumed.
				GLView.nativeResume();
				synchronized (lock) {
					pausedNative = false;
				}
			}
		});
		synchronized (lock) {
			paused = false;
		}
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		int pixelDensity = DensityHelper.getDensity(this.getContext());
		GLView.nativeResizeSurface(
			width,
			height,
			pixelDensity
		);
		VideoHelper.onSurfaceSizeChanged(width, height);
		// nativeStart runs once, on the first size report, after the surface size has been passed
		// to native code.
		if (!nativeStarted) {
			GLView.nativeStart();
			nativeStarted = true;
		}
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		synchronized (lock) {
			surfaceInvalid = false;
		}
	}

	public boolean onTouchEvent(final MotionEvent event) {
		// Every touch is forwarded and then consumed by returning true; any open input box is
		// hidden.
		touchHandler.handleTouch(event);

		if (inputBox != null) {
			inputBox.hide();
		}
		return true;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		synchronized (lock) {
			// The surface is marked invalid during the superclass call so that a running draw loop
			// breaks out; the flag is reset afterwards for the next surface.
			surfaceInvalid = true;
		}
		super.surfaceDestroyed(holder);
		synchronized (lock) {
			surfaceInvalid = false;
		}
	}

	public void surfaceRedrawNeeded(SurfaceHolder holder) {
		// The flag makes the draw loop return after its current frame, so the redraw requested
		// through the superclass can complete.
		redrawing.set(true);
		super.surfaceRedrawNeeded(holder);
		redrawing.set(false);
	}
}
