/*
 * Maps Build.MANUFACTURER, compared in lower case, to one RomType; unknown makers and a null value
 * give NONE.
 */
package org.egret.runtime.component.device;

import android.os.Build;

import java.util.Locale;

/** Picks the vendor's way of telling a notch, for the systems before Android 9 that have no cutout API. */
public class RomTypeDetector {

    public enum RomType {
        REFLECTION_NOTCH,
        PROPERTY_NOTCH,
        FLAG32_NOTCH,
        FEATURE_NOTCH,
        FLAG1_NOTCH,
        NONE
    }

    public static RomType detect() {
        // Locale.ROOT keeps the match stable: under a Turkish default locale, "XIAOMI" would
        // lower-case with a dotless i and miss its case. A null maker becomes "" because a switch
        // on a null String throws.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "huawei":
            case "honor":
                return RomType.REFLECTION_NOTCH;
            case "xiaomi":
                return RomType.PROPERTY_NOTCH;
            case "vivo":
                return RomType.FLAG32_NOTCH;
            case "oppo":
                return RomType.FEATURE_NOTCH;
            case "smartisan":
                return RomType.FLAG1_NOTCH;
            default:
                return RomType.NONE;
        }
    }
}
