/*
 * Hosts one player per process. It passes launch options to native code, builds the player view,
 * and ties its pause, resume and teardown to the owning Activity's lifecycle. The static instance
 * field is the shared state: a new player destroys the previous one, static helpers such as callJS
 * and getActivity read the field, and release clears it. Lifecycle callbacks registered on the
 * Application forward pause, resume and destroy for the player's own activity, and a counter keeps
 * nested pauses balanced.
 */
package org.egret.runtime.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.build.config.StringCipher;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.component.FPSBoard.FPSBoard;
import org.egret.runtime.component.alert.AlertManager;
import org.egret.runtime.component.container.PlayerContainer;
import org.egret.runtime.component.device.MemoryUsageInfo;
import org.egret.runtime.component.device.NetworkStateListener;
import org.egret.runtime.component.device.Sensors;
import org.egret.runtime.component.externalInterface.ExternalInterface;
import org.egret.runtime.component.file.FileOperation;
import org.egret.runtime.component.webview.FloatingWebView;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNativePlayer {
	/**
	 * Set in the constructor and set to null at the end of release, so null means there is no live
	 * player.
	 */
	private static AndroidNativePlayer instance;
    private final String constantString = StringCipher.decode("");
    public PlayerContainer contentView;
	private Activity activity;
	private FloatingWebView floatingWebView;
	private AlertManager alertManager = null;
	private NetworkStateListener networkStateListener = null;
	private MemoryUsageInfo memoryUsageInfo = null;
    public boolean destroyed = false;
	private String filesPath;
	/**
	 * Counts unmatched pause calls. The view and sensors are paused on the step from 0 to 1 and
	 * resumed on the step from 1 to 0.
	 */
	private int pauseCount = 0;

    private LifecycleCallbacks lifecycleCallbacks;

    static {
		// Runs once, when the class is first initialized, so the native library is loaded before
		// the constructor makes any JNIShell call.
		System.loadLibrary(StringCipher.decode(""));
	}

	public AndroidNativePlayer(Activity activity, HashMap<String, String> playerOptions) {
		// The previous player is torn down first, so that only one instance holds the native
		// context and view at a time.
		if (null != instance) {
			Log.e(StringCipher.decode(""), StringCipher.decode(""));
			instance.destroy();
			instance = null;
		}
		instance = this;

        lifecycleCallbacks = new LifecycleCallbacks();
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
		this.activity = activity;

        // Default data directory. An option can replace it before initNative hands it to native
        // code.
        filesPath = activity.getFilesDir().getAbsolutePath();
		String gameVersion = "";
		boolean checkAlert = false;
		boolean debug = false;
		boolean showLog = false;
		boolean debugBreak = false;
		boolean hasOpenLog = false;
		boolean autoStart = true;

        // Each recognised key maps to an index from 0 to 8, and flag options are set only when
        // their value matches a fixed string. Every other key is forwarded unchanged through
        // JNIShell.setOption, including one that shares a hash but fails the string check.
        for (Map.Entry<String, String> entry : playerOptions.entrySet()) {
			String key = entry.getKey();

			// 先按哈希值定位选项，再比较字符串确认
			int optionIndex = -1;
			switch (key.hashCode()) {
				case -1726194350:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 4;
					}
					break;
				case -1435722802:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 7;
					}
					break;
				case -985719245:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 5;
					}
					break;
				case -553716025:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 3;
					}
					break;
				case 316244734:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 6;
					}
					break;
				case 398226035:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 1;
					}
					break;
				case 450949705:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 2;
					}
					break;
				case 687923627:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 8;
					}
					break;
				case 900508285:
					if (key.equals(StringCipher.decode(""))) {
						optionIndex = 0;
					}
					break;
				default:
					break;
			}

			switch (optionIndex) {
				case 0:
					showLog = true;
					break;
				case 1:
					// Integer.valueOf throws NumberFormatException for a non-numeric value, and
					// that exception propagates out of the constructor.
					JNIShell.setLogLevel(Integer.valueOf(entry.getValue()));
					break;
				case 2:
					gameVersion = entry.getValue();
					break;
				case 3:
					filesPath = entry.getValue();
					break;
				case 4:
					if (entry.getValue().equals(StringCipher.decode(""))) {
						debug = true;
					}
					break;
				case 5:
					if (entry.getValue().equals(StringCipher.decode(""))) {
						checkAlert = true;
					}
					break;
				case 6:
					if (entry.getValue().equals(StringCipher.decode(""))) {
						debugBreak = true;
					}
					break;
				case 7:
					if (entry.getValue().equals(StringCipher.decode(""))) {
						JNIShell.setOption(key, StringCipher.decode(""));
						hasOpenLog = true;
					}
					break;
				case 8:
                    // Unlike the other flags, this one is assigned rather than only set, so a
                    // non-matching value turns auto start off.
                    autoStart = entry.getValue().equals(StringCipher.decode(""));
					break;
				default:
					JNIShell.setOption(key, entry.getValue());
					break;
			}
		}

		// checkAlert survives only when debugBreak is also set. checkAlert true with debugBreak
		// false gives false; true with true stays true; false stays false either way.
		checkAlert = checkAlert && !debugBreak ? false : checkAlert;

        // 注册接口回调
        if (!ExternalInterface.hasInterface(StringCipher.decode(""))) {
            ExternalInterface.registerInterface(StringCipher.decode(""), new INativePlayer.INativeInterface() {
                @Override
                public void callback(String message) {
                    // A matching message attaches the floating web view to the player view; any
                    // other message removes and destroys it.
                    attachWebView(message.equals(StringCipher.decode("")) ? contentView : null);
                }
            });
        }

        // Runs after the option loop, so a path supplied by the options is the one handed to
        // native code. contentView is still null at this point.
        initNative();

        contentView = new PlayerContainer(activity, debug, showLog, gameVersion, debugBreak, checkAlert);

		alertManager = new AlertManager();
		networkStateListener = new NetworkStateListener();
		networkStateListener.register(activity);

		// The floating log view is attached at start only when the log option was enabled and auto
		// start was not turned off.
		if (hasOpenLog && autoStart) {
			attachWebView(contentView);
		}

		memoryUsageInfo = new MemoryUsageInfo(activity);

		Sensors.init(activity);
	}

	public static void callJS(String name, String successValue) {
		// Does nothing when no player exists.
		if (null == instance) {
			return;
		}
		ExternalInterface.callJS(name, successValue);
	}

	public static void registerInterface(String handlerName, INativePlayer.INativeInterface handler) {
		ExternalInterface.registerInterface(handlerName, handler);
	}

	public static void sendEvent(String handlerName, JSONObject eventData) {
		try {
			// Wraps the handler name and, when present, the event data in one JSON object and
			// sends it through callJS. A JSONException is ignored, and then nothing is sent.
			JSONObject jsonData = new JSONObject();
			jsonData.put(StringCipher.decode(""), handlerName);
			if (null != eventData) {
				jsonData.put(StringCipher.decode(""), eventData);
			}
			callJS(StringCipher.decode(""), jsonData.toString());
		} catch (JSONException e) {

		}
	}

	public static AndroidNativePlayer getInstance() {
		return instance;
	}

	public static Activity getActivity() {
		if (null == instance) {
			return null;
		}
		return instance.activity;
	}

	public static Context getContext() {
		return getActivity();
	}

	public static AndroidNativePlayer peekInstance() {
		return instance;
	}

	/**
	 * Returns at once once the static instance has been cleared, so a repeated call does nothing.
	 */
	private void release() {
        if (null == instance) {
            return;
        }

		Log.d(StringCipher.decode(""), StringCipher.decode(""));

		cleanAlert();
		ExternalInterface.clear();
		contentView.destroy();

		if (null != floatingWebView) {
			floatingWebView.destroy();
			floatingWebView = null;
		}

		if (null != memoryUsageInfo) {
			memoryUsageInfo.release(activity);
			memoryUsageInfo = null;
		}

		if (null != networkStateListener) {
			networkStateListener.unregister(activity);
			networkStateListener = null;
		}
		Sensors.destroy();

		try {
			activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		} catch (Exception e) {
		    e.printStackTrace();
        } finally {
            instance = null;
            Log.d(StringCipher.decode(""), StringCipher.decode(""));
        }

        // 移除内容视图
        final ViewParent parent = contentView.getParent();
        // Detaches the player view from its parent. When the parent is not a ViewGroup, the view's
        // children are removed instead.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(contentView);
        } else {
            contentView.removeAllViews();
        }
	}

    /**
     * Registered on the Application, so it sees every activity. Each handler acts only when the
     * event is for the player's own activity.
     */
    public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (null != AndroidNativePlayer.peekInstance() && activity.equals(AndroidNativePlayer.getActivity())) {
                AndroidNativePlayer.peekInstance().destroy();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(final Activity activity) {
        }

        @Override
        public void onActivityPaused(final Activity activity) {
            if (null != AndroidNativePlayer.peekInstance() && activity.equals(AndroidNativePlayer.getActivity())) {
                AndroidNativePlayer.peekInstance().pause();
            }
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            if (null != AndroidNativePlayer.peekInstance() && activity.equals(AndroidNativePlayer.getActivity())) {
                AndroidNativePlayer.peekInstance().resume();
            }
        }

        @Override
        public void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        }
    }

	public void destroy() {
		// Marks the player destroyed so that later pause and resume calls return early, then tears
		// everything down.
		destroyed = true;
		release();
	}

	public void attachWebView(FrameLayout webviewContainer) {
		// Creates the web view when there is none and a container is given. Removes and destroys
		// it when one exists and null is given. The other two combinations do nothing.
		if (null == floatingWebView && null != webviewContainer) {
			floatingWebView = new FloatingWebView(activity, webviewContainer);
			floatingWebView.toggleVisibility();
		} else if (null != floatingWebView && null == webviewContainer) {
			floatingWebView.toggleVisibility();
			FrameLayout floatingFrameLayout = (FrameLayout) floatingWebView.getParent();
			floatingFrameLayout.removeView(floatingWebView);
			floatingWebView.destroy();
			floatingWebView = null;
		}
	}

	public void addLog(String js) {
		// Scripts are dropped when no floating web view is attached.
		if (null != floatingWebView) {
			floatingWebView.evaluateScript(js);
		}
	}

	public void cleanAlert() {
		if (null != alertManager) {
			alertManager.clear();
		}
	}

	public void initNative() {
		JNIShell.setJNIContext(this, activity.getResources().getAssets(), filesPath);
	}

	public void resume() {
        if (null == instance || destroyed) {
            return;
        }

		// Example: two pauses leave the count at 2. The first resume lowers it to 1 and does
		// nothing else; the second reaches 0 and resumes the view and sensors. A resume with the
		// count at 0 is ignored.
		if (0 != pauseCount) {
			pauseCount--;
			if (0 == pauseCount) {
				contentView.resume();
				Sensors.onResume();
			}
		}
	}

	public void pause() {
		if (null == instance || destroyed) {
			return;
		}

		// Only the first of nested pauses pauses the view and sensors.
		if (0 == pauseCount) {
			contentView.pause();
			Sensors.onPause();
		}
		pauseCount++;
	}

	public void clearCache() {
		// Recursively deletes a fixed subpath under the data directory, which may be the path set
		// by an option.
		File dstFile = new File(filesPath + StringCipher.decode(""));
		FileOperation.deleteRecursive(dstFile);
	}

	public String[] getVersionInfo() {
		// The first entry is a fixed string; the second is the runtime version from FPSBoard.
		return new String[] {StringCipher.decode(""), FPSBoard.getRuntimeVersion()};
	}

	public void showAlert(String message) {
		if (null != alertManager) {
			alertManager.show(message);
		}
	}

}
