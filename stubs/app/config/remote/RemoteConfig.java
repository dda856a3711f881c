/**
 * Plain stand-in for the remote configuration service (not available): strict mode is
 * off and there is no configuration to fetch.
 */
package app.config.remote;

import android.content.Context;

import app.analytics.device.ReportPayload;

public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean isStrictMode() {
        return false;
    }

    public void fetchConfig(ReportPayload payload, Context context) {
    }
}
