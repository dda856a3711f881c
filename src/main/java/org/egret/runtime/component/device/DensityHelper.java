/*
 * Math.round rounds half up, so a density of 1.5 gives 2, 2.75 gives 3 and 0.75 gives 1.
 */
package org.egret.runtime.component.device;

import android.content.Context;

public class DensityHelper {

    /** The screen's pixel ratio, rounded to a whole number. */
    public static int getDensity(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().density);
    }
}
