/**
 * Stand-in for the mobile RPC client (an outside library). Instead of calling a remote
 * gateway it hands out the in-process LocalGateway of the configured gateway name,
 * or null for a service that the replacement does not serve.
 */
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

public class h implements w {

    public h(Context context) {
    }

    @Override
    public <T> T a(Class<T> service, aa config) {
        LocalGateway gateway = LocalGateway.forName(config == null ? "" : config.gateway);
        return service.isInstance(gateway) ? service.cast(gateway) : null;
    }
}
