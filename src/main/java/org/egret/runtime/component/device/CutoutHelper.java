/*
 * Detects whether the screen has a display cutout, measures it, and adjusts the activity window
 * around it. On API 28 and later, both detection and size come from the decor view's root window
 * insets. Below API 26, every query answers no notch and a zero size. On API 26–27, the result of
 * RomTypeDetector.detect() picks one vendor-specific probe: reflection, a system property, a
 * system feature or a dimension resource. Resource-based sizes are cached in two static fields
 * that start at -1, and methods that cast the Context need an Activity.
 */
package org.egret.runtime.component.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.build.config.StringCipher;

public class CutoutHelper {
    /**
     * Cached pixel sizes, where -1 means not yet resolved; cutoutHeight is shared by
     * getResourceHeight and getNavBarHeight.
     */
    private static int cutoutHeight = -1;
    private static int cutoutWidth = -1;

    public static boolean hasSpecialPropertyFlag() {
        // getProperty returns an empty string rather than null when the property cannot be read,
        // so equals cannot throw here and an unreadable property simply compares unequal.
        return SystemPropertyReader.getInstance().getProperty(StringCipher.decode("")).equals(StringCipher.decode(""));
    }

    public static boolean hasNotch(Context context) {
        // Three bands: API 28 and later ask the platform, below 26 assumes no notch, and 26–27
        // falls through to the vendor probe chosen by the switch.
        int buildVersion = DeviceInfo.getBuildVersion();
        if (buildVersion >= Build.VERSION_CODES.P) {
            return hasDisplayCutout(context);
        }
        if (buildVersion < Build.VERSION_CODES.O) {
            return false;
        }
        // before API 28 the notch can only be detected through vendor specific means
        switch (RomTypeDetector.detect()) {
            case REFLECTION_NOTCH:
                return checkNotchByReflection(context);
            case PROPERTY_NOTCH:
                return hasSpecialPropertyFlag();
            case FLAG32_NOTCH:
                return checkNotchFlag32(context);
            case FEATURE_NOTCH:
                return hasCutoutFeature(context);
            // Unrecognised ROM types report no notch; case order does not matter here because
            // every case returns.
            default:
                return false;
            case FLAG1_NOTCH:
                return checkNotchFlag1(context);
        }
    }

    /**
     * Fixed height used only for the FLAG1_NOTCH case in getCutoutSize, paired with
     * getFallbackWidth.
     */
    public static int getFallbackHeight() {
        return 82;
    }

    @SuppressLint("NewApi")
    public static boolean hasDisplayCutout(Context context) {
        // The cast requires an Activity; root window insets are null until the decor view is
        // attached, so calling this too early, such as before the window is shown, returns false.
        WindowInsets rootWindowInsets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
        if (rootWindowInsets != null) {
            DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
            // Any non-null bounding-rect list counts as a cutout, without looking at its contents.
            if (displayCutout != null && displayCutout.getBoundingRects() != null) {
                return true;
            }
        }
        return false;
    }

    public static int getFallbackWidth() {
        return 104;
    }

    public static boolean checkNotchByReflection(Context context) {
        try {
            // Any failure here (a missing class or method, or a null result that cannot be unboxed
            // to boolean) lands in the catch and reports no notch.
            Class loadedClass = context.getClassLoader().loadClass(StringCipher.decode(""));
            // Passing the Class object as the receiver works because Method.invoke ignores the
            // receiver when the method is static.
            return (Boolean) loadedClass.getMethod(StringCipher.decode("")).invoke(loadedClass);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSecureSettingDisabled(Context context) {
        // Only a stored value of exactly 1 counts as enabled; an absent setting reads as the
        // default 0, so this returns true.
        return Settings.Secure.getInt(context.getContentResolver(), StringCipher.decode(""), 0) != 1;
    }

    public static boolean isGlobalSettingDisabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringCipher.decode(""), 0) != 1;
    }

    public static boolean hasCutoutFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(StringCipher.decode(""));
    }

    public static boolean checkNotchFlag32(Context context) {
        try {
            Class loadedClass = context.getClassLoader().loadClass(StringCipher.decode(""));
            // Same reflective pattern as checkNotchByReflection, but calls a method taking an int
            // and passes 32; checkNotchFlag1 passes 1 instead.
            return (Boolean) loadedClass.getMethod(StringCipher.decode(""), int.class).invoke(loadedClass, 32);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkNotchFlag1(Context context) {
        try {
            Class loadedClass = context.getClassLoader().loadClass(StringCipher.decode(""));
            return (Boolean) loadedClass.getMethod(StringCipher.decode(""), int.class).invoke(loadedClass, 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("NewApi")
    public static int[] getCutoutSize(Context context) {
        // Result is {width, height} in pixels; it starts at {0, 0}, so every path that finds
        // nothing returns zeros.
        int[] size = {0, 0};
        int buildVersion = DeviceInfo.getBuildVersion();
        if (buildVersion >= Build.VERSION_CODES.P) {
            WindowInsets rootWindowInsets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
            if (rootWindowInsets != null) {
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if (!(displayCutout == null || displayCutout.getBoundingRects() == null)) {
                    // Only the first bounding rect is measured; for example, a rect from (488,0)
                    // to (592,82) gives {104, 82}.
                    Rect rect = displayCutout.getBoundingRects().get(0);
                    size[0] = rect.width();
                    size[1] = rect.height();
                }
            }
            return size;
        } else if (buildVersion < Build.VERSION_CODES.O) {
            return size;
        } else {
            switch (RomTypeDetector.detect()) {
                case REFLECTION_NOTCH:
                    // Copied element by element into size, which requires the reflected array to
                    // hold at least two entries.
                    int[] reflectedCutoutSize = getReflectedCutoutSize(context);
                    size[0] = reflectedCutoutSize[0];
                    size[1] = reflectedCutoutSize[1];
                    break;
                case PROPERTY_NOTCH:
                    // Either value can be -1 when its resource lookup fails, and that -1 is passed
                    // straight to the caller.
                    size[0] = getResourceWidth(context);
                    size[1] = getResourceHeight(context);
                    break;
                case FLAG32_NOTCH:
                // Both ROM types report only a height, read from a dimension resource, and leave
                // the width at 0.
                case FEATURE_NOTCH:
                    size[1] = getNavBarHeight(context);
                    break;
                case FLAG1_NOTCH:
                    // No measurement is attempted for this type; the fixed pair {104, 82} is
                    // returned.
                    size[0] = getFallbackWidth();
                    size[1] = getFallbackHeight();
                    break;
                default:
                    break;
            }
            return size;
        }
    }

    public static int[] getReflectedCutoutSize(Context context) {
        int[] size = {0, 0};
        try {
            Class loadedClass = context.getClassLoader().loadClass(StringCipher.decode(""));
            // On success the invoked method's array is returned as it is; on any failure the
            // initial {0, 0} is returned.
            size = (int[]) loadedClass.getMethod(StringCipher.decode("")).invoke(loadedClass);
            return size;
        } catch (Exception e) {
            e.printStackTrace();
            return size;
        }
    }

    public static int getResourceWidth(Context context) {
        // The value is cached only when the identifier is found (greater than 0), so a missing
        // resource is looked up again on every call and -1 is returned meanwhile.
        if (cutoutWidth == -1) {
            int identifier = context.getResources().getIdentifier(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""));
            if (identifier > 0) {
                cutoutWidth = context.getResources().getDimensionPixelSize(identifier);
            }
        }
        return cutoutWidth;
    }

    public static int getResourceHeight(Context context) {
        if (cutoutHeight == -1) {
            int identifier = context.getResources().getIdentifier(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""));
            if (identifier > 0) {
                cutoutHeight = context.getResources().getDimensionPixelSize(identifier);
            }
        }
        return cutoutHeight;
    }

    public static int getNavBarHeight(Context context) {
        // Shares cutoutHeight with getResourceHeight, so whichever of the two runs first fixes the
        // value both return afterwards.
        if (cutoutHeight == -1) {
            int identifier = context.getResources().getIdentifier(StringCipher.decode(""), StringCipher.decode(""), StringCipher.decode(""));
            if (identifier > 0) {
                cutoutHeight = context.getResources().getDimensionPixelSize(identifier);
            }
        }
        return cutoutHeight;
    }

    public static void enableShortEdges(Context context) {
        Window window = ((Activity) context).getWindow();
        // The attributes object is changed and then written back with setAttributes, which is what
        // makes the window apply the new cutout mode.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
        window.setAttributes(attributes);
    }

    public static void disableShortEdges(Context context) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // SHORT_EDGES lets window content extend into a cutout on the short edges of the screen,
        // in both portrait and landscape.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }

    public static void setLayoutFullscreenFlags(Context context) {
        try {
            // Calls a Window method looked up by name on this activity's window, with the int
            // argument 1792; a missing method or failed call is only logged.
            Window.class.getMethod(StringCipher.decode(""), int.class).invoke(((Activity) context).getWindow(), 1792);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyNotchLayoutParams(Context context) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        try {
            // Loads a layout-params class by name, wraps the current window attributes through its
            // LayoutParams constructor, and calls one of its int methods with 65536.
            Class<?> layoutParamsClass = Class.forName(StringCipher.decode(""));
            Object extendedParams = layoutParamsClass.getConstructor(WindowManager.LayoutParams.class).newInstance(attributes);
            // The decor view is then relaid out with its own layout params; any exception from
            // loading, construction, invocation or relayout is logged and ignored.
            layoutParamsClass.getMethod(StringCipher.decode(""), int.class).invoke(extendedParams, 65536);
            ((Activity) context).getWindowManager().updateViewLayout(window.getDecorView(), window.getDecorView().getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
