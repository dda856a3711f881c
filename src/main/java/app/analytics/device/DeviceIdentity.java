/*
 * Keeps one lazily created instance per process that stores the application context and supplies a
 * device identifier from UTDevice. It also has a static root check that probes a fixed set of
 * decoded file paths. setContext must run before fetchUtdid, because the identifier lookup reads
 * the stored context and gets null until then.
 */
package app.analytics.device;

import android.content.Context;

import app.analytics.core.config.DeviceConfig;
import app.device.util.Logger;
import app.build.config.StringCipher;

import com.ta.utdid2.device.UTDevice;

import java.io.File;

public class DeviceIdentity {
    private static DeviceIdentity instance = null;
    private Context appContext;

    private DeviceIdentity() {
    }

    public static boolean isRootedDevice() {
        String[] rootIndicators = new String[]{
                StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""), StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""), StringCipher.decode("")
        };
        // The check stops at the first path that exists and reports true. A device where none of
        // the paths exist reports false.
        for (int i = 0; i < rootIndicators.length; i++) {
            if (new File(rootIndicators[i]).exists()) {
                return true;
            }
        }
        return false;
    }

    public static DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    public String fetchUtdid() {
        String utdid;
        try {
            utdid = UTDevice.getUtdid(appContext);
        } catch (Throwable throwable) {
            Logger.logException(throwable);
            utdid = StringCipher.decode("");
        }
        return utdid;
    }

    public Context getContext() {
        return appContext;
    }

    public DeviceConfig getConfigManager() {
        return DeviceConfig.getInstance();
    }

    public void setContext(Context context) {
        DeviceConfig.getInstance();
        // Only the application context is kept, so the long-lived instance does not retain an
        // activity. A null context throws a NullPointerException here.
        appContext = context.getApplicationContext();
    }
}
