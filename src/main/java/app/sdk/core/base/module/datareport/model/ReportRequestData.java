/*
 * Plain input for ResultConverter.toRequest; bizNo, data and sign are not read there, and bizType
 * goes into the business map.
 */
package app.sdk.core.base.module.datareport.model;

import java.util.Map;

public class ReportRequestData {
        
        public Map<String, String> deviceData;

        public String rpcVersion;

        public String bizNo;

        public String tradeNo;

        public String memo;

        public String data;

        public String os;

        public String bizType;

        public String sign;

        public String statusFlag;
}
