/*
 * Reads string properties through a static getter method located by reflection. The singleton's
 * constructor loads a class by name, looks up its public method taking one String, and stores it
 * in a static field. getProperty then invokes that method statically and returns the trimmed
 * result.
 */
package org.egret.runtime.component.device;

import android.util.Log;

import app.build.config.StringCipher;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static Method getMethod;
    private static SystemPropertyReader instance;

    private SystemPropertyReader() {
        // If either the class or the method cannot be found, getMethod stays null and every
        // getProperty call returns an empty string.
        getMethod = findPropertyGetter(loadClassByName(StringCipher.decode("")));
    }

    private Method findPropertyGetter(Class cls) {
        Method method = null;
        if (cls != null) {
            try {
                method = cls.getMethod(StringCipher.decode(""), String.class);
            } catch (Exception e) {
                Log.e(StringCipher.decode(""), e.getMessage());
            }
        }
        return method;
    }

    public static SystemPropertyReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                if (instance == null) {
                    instance = new SystemPropertyReader();
                }
            }
        }
        return instance;
    }

    // falls back to the system class loader when Class.forName fails
    private Class loadClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.e(StringCipher.decode(""), e.getMessage());
            try {
                return ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (ClassNotFoundException e2) {
                Log.e(StringCipher.decode(""), e2.getMessage());
                return null;
            }
        }
    }

    public final String getProperty(String key) {
        if (key == null) {
            return "";
        }
        try {
            String value = null;
            if (getMethod != null) {
                // The null receiver requires the found method to be static; any failure, including
                // a result that is not a String, returns an empty string.
                value = (String) getMethod.invoke(null, key);
            }
            return value != null ? value.trim() : "";
        } catch (Exception ignored) {
            return "";
        }
    }
}
