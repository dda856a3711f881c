/*
 * Immutable five-value holder built the same way as b: each argument goes into its letter field
 * and a named field, and the first two also into key and value.
 */
package com.alipay.apmobilesecuritysdk.e;

// The five stored values of the quintuple store (e.d). Callers read them under the store's
// letters (a to e), by name, or as the token key and value.
public final class c {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String appName;
    public final String sessionKey;
    public final String userId;
    public final String bizSerial;
    public final String tid;
    public final String key;
    public final String value;

    public c(String appName, String sessionKey, String userId, String bizSerial, String tid) {
        this.a = this.appName = this.key = appName;
        this.b = this.sessionKey = this.value = sessionKey;
        this.c = this.userId = userId;
        this.d = this.bizSerial = bizSerial;
        // Example: new c("x", "k", "u", "s", "t") sets a, appName and key to "x", b, sessionKey
        // and value to "k", and e and tid to "t".
        this.e = this.tid = tid;
    }
}
