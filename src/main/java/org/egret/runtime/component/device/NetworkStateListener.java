/*
 * Tracks connectivity for the native player. register() installs a broadcast receiver for one
 * intent action and caches the ConnectivityManager, both in static fields shared by every
 * instance. networkState() maps the active network to a number, and networkStateStr() maps it to a
 * decoded label, refining mobile networks by telephony type. Updates reach native code only after
 * onNetworkStatusChange() attaches a callback to the receiver, so that call must follow
 * register(); unregister() clears all three static fields.
 */
package org.egret.runtime.component.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.build.config.StringCipher;

import java.lang.ref.WeakReference;

import org.egret.runtime.core.AndroidNativePlayer;

public class NetworkStateListener {
    private static NetworkChangeReceiver receiver;
    private static ConnectivityManager connectivityManager;
    /**
     * Strong reference that keeps the receiver's weakly held callback reachable until unregister
     * clears it.
     */
    private static NetworkStatusCallback callback;
    private IntentFilter intentFilter;

    /**
     * Implemented in native code; notifyNetworkStatus is the Java entry point that forwards to it.
     */
    private static native void networkStatusChanged(String networkStatus, boolean connected);

    public static void notifyNetworkStatus(String networkStatus, boolean connected) {
        networkStatusChanged(networkStatus, connected);
    }

    // -1: unknown or no manager, 0: no network, 1: mobile, 2: wifi
    public static int networkState() {
        // Null before register and after unregister.
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Log.e(StringCipher.decode(""), e.toString());
        }
        if (networkInfo != null && networkInfo.isAvailable()) {
            Log.d(StringCipher.decode(""), StringCipher.decode(""));
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                Log.d(StringCipher.decode(""), StringCipher.decode(""));
                return 1;
            } else if (type != ConnectivityManager.TYPE_WIFI) {
                // An available network that is neither mobile nor wifi, such as ethernet, yields
                // -1 rather than 0.
                return -1;
            } else {
                Log.d(StringCipher.decode(""), StringCipher.decode(""));
                return 2;
            }
        }
        Log.d(StringCipher.decode(""), StringCipher.decode(""));
        return 0;
    }

    public static String networkStateStr() {
        if (connectivityManager == null) {
            return StringCipher.decode("");
        }
        // The context is needed only to reach the telephony service for mobile networks.
        Context context = AndroidNativePlayer.getContext();
        if (context == null) {
            return StringCipher.decode("");
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            Log.e(StringCipher.decode(""), e.toString());
        }
        // Unlike networkState, which checks isAvailable, this requires an actual connection.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return StringCipher.decode("");
        }
        int type = networkInfo.getType();
        String status;
        if (type != ConnectivityManager.TYPE_MOBILE) {
            if (type == ConnectivityManager.TYPE_WIFI) {
                status = "";
            } else {
                status = "";
            }
        } else {
            // classify the mobile network generation by telephony network type
            switch (((TelephonyManager) context.getSystemService(StringCipher.decode(""))).getNetworkType()) {
                // Telephony types fall into three labelled families, older 2G-style, 3G-style and
                // LTE, plus a default label for any other value, unknown included.
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    status = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    status = "";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    status = "";
                    break;
                default:
                    status = "";
                    break;
            }
        }
        // Every branch stores an encoded form, which is decoded once here.
        return StringCipher.decode(status);
    }

    public static void onNetworkStatusChange() {
        callback = new NetworkStatusCallback() {
            @Override
            public void notifyNetworkStatus(String networkStatus, boolean connected) {
                NetworkStateListener.notifyNetworkStatus(networkStatus, connected);
            }
        };
        // Throws if register has not run yet, because receiver is still null; a later register
        // replaces the receiver and drops this callback.
        receiver.listener = new WeakReference<>(callback);
    }

    public void register(Context context) {
        intentFilter = new IntentFilter();
        intentFilter.addAction(StringCipher.decode(""));
        receiver = new NetworkChangeReceiver();
        // Each call builds a new receiver and overwrites the static one, so only the most recent
        // receiver can be unregistered through this class.
        context.registerReceiver(receiver, intentFilter);
        connectivityManager = (ConnectivityManager) context.getSystemService(StringCipher.decode(""));
    }

    public void unregister(Context context) {
        try {
            // Cleared first so that networkState reports -1 even if unregisterReceiver throws, for
            // example for a receiver that was never registered; in that case receiver and callback
            // stay set.
            connectivityManager = null;
            context.unregisterReceiver(receiver);
            receiver = null;
            callback = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class NetworkChangeReceiver extends BroadcastReceiver {
        public WeakReference<NetworkStatusCallback> listener;

        private NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(StringCipher.decode(""), StringCipher.decode(""));
            // Nothing is sent until onNetworkStatusChange has attached a callback, or after that
            // callback has been collected.
            if (listener != null && listener.get() != null) {
                String networkStateStr = NetworkStateListener.networkStateStr();
                // The connected flag is false only when the label equals one particular decoded
                // string, so the label alone decides the flag.
                listener.get().notifyNetworkStatus(networkStateStr, !networkStateStr.equals(StringCipher.decode("")));
            }
        }
    }
}
