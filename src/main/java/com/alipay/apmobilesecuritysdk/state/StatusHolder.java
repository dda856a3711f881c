/*
 * Holds one process-wide integer state in an eagerly created singleton and turns it into a
 * descriptive string, unless a client id is configured.
 */
package com.alipay.apmobilesecuritysdk.state;

import app.build.config.StringCipher;
import app.datareport.client.ReportClientFactory;
import app.util.AppUtils;

public final class StatusHolder {
    /**
     * Starts at 0; setState accepts any int, and any value outside 0 to 4 falls to the default
     * branch of describeState.
     */
    private int state = 0;
    private static StatusHolder instance = new StatusHolder();

    public static StatusHolder getInstance() {
        return instance;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final int getState() {
        return this.state;
    }

    // A configured client id wins; otherwise the value depends on the current state.
    public final String describeState() {
        String clientId = ReportClientFactory.getClientId();
        if (AppUtils.isNotEmpty(clientId)) {
            return clientId;
        }
        // For example, a state of 7 or -1 returns the default string.
        switch (this.state) {
            case 0:
                return StringCipher.decode("");
            case 1:
                return StringCipher.decode("");
            case 2:
                return StringCipher.decode("");
            case 3:
                return StringCipher.decode("");
            case 4:
                return StringCipher.decode("");
            default:
                return StringCipher.decode("");
        }
    }
}
