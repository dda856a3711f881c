/*
 * Client-side view of a report reply, filled by ResultConverter.convertResult, with getStatus
 * reducing it to one of three codes.
 */
package app.sdk.core.base.module.datareport.model;

import app.util.AppUtils;
import app.build.config.StringCipher;

public class ReportResult extends ReportResultBase {
    public static final int STATUS_SUCCESS = 1;

    public static final int STATUS_FAILED = 2;
    
    public static final int STATUS_SKIPPED = 3;

    public String memo;

    public String tradeNo;

    public String bizNo;

    public String sign;

    public String data;

    public String rpcVersion;

    public String extraInfo = "";

    public String statusFlag;

    public String deviceData;

    public static final String CODE_SKIPPED = StringCipher.decode("");
    
    public ReportResult() {

    }

    public int getStatus() {
        // Success with a memo gives SUCCESS; a failure whose resultCode equals CODE_SKIPPED gives
        // SKIPPED; everything else is FAILED.
        if (success) {
            if (AppUtils.isBlank(memo)) {
                // memo为空，返回失败
                return STATUS_FAILED;
            }
            return STATUS_SUCCESS;
        } else {
            if (CODE_SKIPPED.equals(resultCode)) {
                return STATUS_SKIPPED;
            }
            return STATUS_FAILED;
        }
    }

    public String getDeviceData() {
        // A null deviceData, as when the status string was shorter than three characters, reads as
        // a fixed fallback.
        return deviceData == null ? (StringCipher.decode("")) : deviceData;
    }

    public boolean isStatusEmpty() {
        // Called on the constant, so a null statusFlag yields false.
        return (StringCipher.decode("")).equals(this.statusFlag);
    }
    public static final String DEFAULT_VALUE = StringCipher.decode("");
}
