/*
 * Streams linear acceleration, orientation and gyroscope readings to the native player as JSON
 * events. init() stores a weak reference to the Activity. start(kind, rate) then lazily obtains
 * the SensorManager, creates at most one SensorListenerHolder per kind and registers it. onPause
 * and onResume unregister and re-register existing holders without discarding them, while stop and
 * destroy unregister and drop them. All state lives in static fields, so the class serves one
 * activity at a time.
 */
package org.egret.runtime.component.device;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.build.config.StringCipher;

import java.lang.ref.WeakReference;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class Sensors {
    /**
     * Weak so that the sensors never keep the activity alive; start does nothing once it is
     * cleared or collected.
     */
    private static WeakReference<Context> contextRef;
    private static SensorManager sensorManager;
    private static SensorListenerHolder linearAccelSensor;
    private static SensorListenerHolder orientationSensor;
    private static SensorListenerHolder gyroscopeSensor;

    public static class SensorEventHandler implements SensorEventListener {
        /**
         * Last accuracy reported for the orientation sensor, sent with each orientation event;
         * each holder has its own handler, so this label is per sensor.
         */
        private String accuracyLabel;

        private SensorEventHandler() {
            this.accuracyLabel = StringCipher.decode("");
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Dispatches by sensor type; each branch builds a fresh JSONObject and sends it under
            // its own event name, and any other type sends nothing.
            int type = event.sensor.getType();
            if (type != Sensor.TYPE_ORIENTATION) {
                if (type != Sensor.TYPE_GYROSCOPE) {
                    if (type == Sensor.TYPE_LINEAR_ACCELERATION) {
                        JSONObject linearAccel = new JSONObject();
                        try {
                            // JSONObject.put rejects NaN and infinite doubles with a
                            // JSONException; that reading is then missing from the object, but the
                            // event is still sent.
                            linearAccel.put(StringCipher.decode(""), event.values[0]);
                            linearAccel.put(StringCipher.decode(""), event.values[1]);
                            linearAccel.put(StringCipher.decode(""), event.values[2]);
                        } catch (JSONException ignored) {
                        }
                        AndroidNativePlayer.sendEvent(StringCipher.decode(""), linearAccel);
                    }
                    return;
                }
                JSONObject gyroscope = new JSONObject();
                try {
                    // Same three-axis layout as the linear-acceleration branch.
                    gyroscope.put(StringCipher.decode(""), event.values[0]);
                    gyroscope.put(StringCipher.decode(""), event.values[1]);
                    gyroscope.put(StringCipher.decode(""), event.values[2]);
                } catch (JSONException ignored) {
                }
                AndroidNativePlayer.sendEvent(StringCipher.decode(""), gyroscope);
                return;
            }
            JSONObject orientation = new JSONObject();
            try {
                // Orientation sends only the first value, plus the current accuracy label from
                // onAccuracyChanged.
                orientation.put(StringCipher.decode(""), event.values[0]);
                orientation.put(StringCipher.decode(""), this.accuracyLabel);
            } catch (JSONException ignored) {
            }
            AndroidNativePlayer.sendEvent(StringCipher.decode(""), orientation);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // Accuracy changes on other sensor types are ignored.
            if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                if (accuracy != SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
                    String label;
                    if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) {
                        label = StringCipher.decode("");
                    } else if (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
                        label = StringCipher.decode("");
                    } else {
                        // Any other level, for example SENSOR_STATUS_UNRELIABLE, gets its own
                        // label.
                        this.accuracyLabel = StringCipher.decode("");
                        return;
                    }
                    this.accuracyLabel = label;
                    return;
                }
                // Reached only for SENSOR_STATUS_ACCURACY_LOW.
                this.accuracyLabel = StringCipher.decode("");
            }
        }
    }

    public static class SensorListenerHolder {
        private int delay;
        private SensorEventListener listener;
        private Sensor sensor;

        /**
         * Resolves the default sensor of the given type once; the same listener and sensor pair is
         * reused for every later register and unregister.
         */
        private SensorListenerHolder(SensorManager sensorManager, int sensorType, int delay) {
            this.sensor = sensorManager.getDefaultSensor(sensorType);
            this.listener = new SensorEventHandler();
            this.delay = delay;
        }

        private void register(SensorManager sensorManager) {
            sensorManager.registerListener(this.listener, this.sensor, this.delay);
        }

        public static void startListening(SensorListenerHolder holder, SensorManager sensorManager) {
            holder.register(sensorManager);
        }

        private void unregister(SensorManager sensorManager) {
            // Removes this listener only for this sensor, leaving the other holders registered.
            sensorManager.unregisterListener(this.listener, this.sensor);
        }

        public static void stopListening(SensorListenerHolder holder, SensorManager sensorManager) {
            holder.unregister(sensorManager);
        }
    }

    private static int toSensorDelay(int rate) {
        // Rate 1 maps to SENSOR_DELAY_GAME, 2 to SENSOR_DELAY_UI, and any other value, including 0
        // and negatives, to SENSOR_DELAY_NORMAL.
        return rate != 1 ? rate != 2 ? SensorManager.SENSOR_DELAY_NORMAL : SensorManager.SENSOR_DELAY_UI : SensorManager.SENSOR_DELAY_GAME;
    }

    public static void destroy() {
        // Holders are stopped one by one, and sensorManager is nulled last because the stop calls
        // still need it; with contextRef cleared, start must be preceded by init again.
        contextRef = null;
        if (linearAccelSensor != null) {
            SensorListenerHolder.stopListening(linearAccelSensor, sensorManager);
            linearAccelSensor = null;
        }
        if (orientationSensor != null) {
            SensorListenerHolder.stopListening(orientationSensor, sensorManager);
            orientationSensor = null;
        }
        if (gyroscopeSensor != null) {
            SensorListenerHolder.stopListening(gyroscopeSensor, sensorManager);
            gyroscopeSensor = null;
        }
        sensorManager = null;
    }

    public static void init(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static void onPause() {
        // Holders are kept, so onResume can register them again with their original delay.
        if (sensorManager != null) {
            if (linearAccelSensor != null) {
                SensorListenerHolder.stopListening(linearAccelSensor, sensorManager);
            }
            if (orientationSensor != null) {
                SensorListenerHolder.stopListening(orientationSensor, sensorManager);
            }
            if (gyroscopeSensor != null) {
                SensorListenerHolder.stopListening(gyroscopeSensor, sensorManager);
            }
        }
    }

    public static void onResume() {
        if (sensorManager != null) {
            if (linearAccelSensor != null) {
                SensorListenerHolder.startListening(linearAccelSensor, sensorManager);
            }
            if (orientationSensor != null) {
                SensorListenerHolder.startListening(orientationSensor, sensorManager);
            }
            if (gyroscopeSensor != null) {
                SensorListenerHolder.startListening(gyroscopeSensor, sensorManager);
            }
        }
    }

    public static void start(int kind, int rate) {
        SensorListenerHolder holder;
        // Requires init with a still-live context, which must be an Activity because of the cast.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Activity activity = (Activity) contextRef.get();
        // Fetched once and reused until destroy clears it.
        if (sensorManager == null) {
            sensorManager = (SensorManager) activity.getSystemService(StringCipher.decode(""));
        }
        int sensorDelay = toSensorDelay(rate);
        // Kinds are 1, 2 and 4; any other value, or a kind that is already running, returns
        // without changes, so a second start cannot change the rate.
        if (kind == 1) {
            if (linearAccelSensor != null) {
                return;
            }
            // For example, start(1, 2) registers linear acceleration at SENSOR_DELAY_UI.
            holder = new SensorListenerHolder(sensorManager, Sensor.TYPE_LINEAR_ACCELERATION, sensorDelay);
            linearAccelSensor = holder;
        } else if (kind == 2) {
            if (orientationSensor != null) {
                return;
            }
            // the orientation sensor always uses the normal delay, whatever was requested
            holder = new SensorListenerHolder(sensorManager, Sensor.TYPE_ORIENTATION, SensorManager.SENSOR_DELAY_NORMAL);
            orientationSensor = holder;
        } else if (kind == 4) {
            if (gyroscopeSensor != null) {
                return;
            }
            holder = new SensorListenerHolder(sensorManager, Sensor.TYPE_GYROSCOPE, sensorDelay);
            gyroscopeSensor = holder;
        } else {
            return;
        }
        SensorListenerHolder.startListening(holder, sensorManager);
    }

    public static void stop(int kind) {
        // Each kind is checked separately; stopping a kind that is not running does nothing.
        if (kind == 1 && linearAccelSensor != null) {
            SensorListenerHolder.stopListening(linearAccelSensor, sensorManager);
            linearAccelSensor = null;
        }
        if (kind == 2 && orientationSensor != null) {
            SensorListenerHolder.stopListening(orientationSensor, sensorManager);
            orientationSensor = null;
        }
        if (kind == 4 && gyroscopeSensor != null) {
            SensorListenerHolder.stopListening(gyroscopeSensor, sensorManager);
            gyroscopeSensor = null;
        }
    }
}
