/**
 * Stand-in for the mobile RPC client's call settings (an outside library): it holds the
 * gateway that the calls go to. Part of the in-process replacement, see LocalGateway.
 */
package com.alipay.android.phone.mrpc.core;

public class aa {
    String gateway = "";

    public void a(String gateway) {
        this.gateway = gateway == null ? "" : gateway;
    }
}
