/*
 * Keeps a static registry that maps function names to native interface callbacks, and routes calls
 * between the script side and those callbacks. Outgoing calls go straight to the native method.
 * Incoming calls go through callNativeFunction, which moves to the UI thread, checks the registry
 * and may first notify a handler stored under a fixed key before calling the named handler with
 * the parameter.
 */
package org.egret.runtime.component.externalInterface;

import android.app.Activity;
import android.util.Log;

import app.build.config.StringCipher;

import java.util.HashMap;
import java.util.Map;

import org.egret.runtime.core.AndroidNativePlayer;
import org.egret.runtime.launcherInterface.INativePlayer;

public class ExternalInterface {
    /**
     * Shared by every static method; callNativeFunction reads it on the UI thread, while register
     * and clear run on whichever thread calls them.
     */
    private static Map<String, INativePlayer.INativeInterface> interfaces = new HashMap();

    public static void clear() {
        interfaces.clear();
    }

    public static void callJS(String type, String param) {
        nativeCallJSInterface(type, param);
    }

    private static native void nativeCallJSInterface(String type, String param);

    public static void registerInterface(String funcName, INativePlayer.INativeInterface nativeInterface) {
        // Duplicate names are allowed: a warning is logged and the later interface replaces the
        // earlier one.
        if (interfaces.containsKey(funcName)) {
            Log.w(StringCipher.decode(""), funcName + StringCipher.decode(""));
        }

        interfaces.put(funcName, nativeInterface);
    }

    public static boolean hasInterface(String funcName) {
        return interfaces.containsKey(funcName);
    }

    public static Map<String, INativePlayer.INativeInterface> getInterfaces() {
        // Returns the live map rather than a copy, so changes made by callers affect dispatch
        // directly.
        return interfaces;
    }

    public static void callNativeFunction(final String name, final String param) {
        // With no activity the call is dropped without any log or error.
        Activity activity = AndroidNativePlayer.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (!ExternalInterface.getInterfaces().containsKey(name)) {
                        Log.w(StringCipher.decode(""), name + StringCipher.decode(""));
                    }
                    else {
                        // The handler under this fixed key, if present, gets the function name
                        // rather than the parameter; it sits outside the try block, so an
                        // exception from it stops the named handler from running.
                        if(ExternalInterface.getInterfaces().containsKey(StringCipher.decode(""))){
                            INativePlayer.INativeInterface beforeInterface=ExternalInterface.getInterfaces().get(StringCipher.decode(""));
                            beforeInterface.callback(name);
                        }
                        INativePlayer.INativeInterface nativeInterface = ExternalInterface.getInterfaces().get(name);

                        try {
                            // Exceptions thrown by the handler are printed and swallowed, so the
                            // UI thread keeps running.
                            nativeInterface.callback(param);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        }

    }
}
