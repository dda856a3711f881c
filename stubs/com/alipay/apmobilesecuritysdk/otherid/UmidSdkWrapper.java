/**
 * Plain stand-in for the third-party UMID device-id SDK (not available): it has no
 * security token to give and no task to run.
 */
package com.alipay.apmobilesecuritysdk.otherid;

import android.content.Context;

public final class UmidSdkWrapper {

    public static String getSecurityToken(Context context) {
        return "";
    }

    public static void startUmidTaskSync(Context context, int state) {
    }
}
