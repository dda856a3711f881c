/**
 * Stand-in for the mobile RPC client's factory type (an outside library): it hands out an
 * object that answers the calls of a service interface. Implemented by h.
 */
package com.alipay.android.phone.mrpc.core;

public interface w {
    <T> T a(Class<T> service, aa config);
}
