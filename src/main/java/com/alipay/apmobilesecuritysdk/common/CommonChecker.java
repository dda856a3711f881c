/*
 * Answers one yes-or-no question about a context, giving false for every context, null included.
 */
package com.alipay.apmobilesecuritysdk.common;

import android.content.Context;

// Tells DeviceInfoReporter to skip the change check and report only when no token is kept.
// No device is known to need that, so the full check always runs.
public final class CommonChecker {

    public static boolean isCommon(Context context) {
        return false;
    }
}
