/*
 * Immutable holder whose constructor copies each argument into several alias fields, so a, appName
 * and key always hold the same string, as do b, sessionKey and value.
 */
package com.alipay.apmobilesecuritysdk.e;

// The three stored values of the triple store (e.a). Callers read them under the store's
// letters (a, b, c), as app name, session key and user id, or as the token key and value.
public final class b {
    public final String a;
    public final String b;
    public final String c;
    public final String appName;
    public final String sessionKey;
    public final String userId;
    public final String key;
    public final String value;

    public b(String appName, String sessionKey, String userId) {
        this.a = this.appName = this.key = appName;
        this.b = this.sessionKey = this.value = sessionKey;
        // The third argument has only two names, c and userId, and no key or value alias.
        this.c = this.userId = userId;
    }
}
