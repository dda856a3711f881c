package f34fccba.cf4cf3ab.cf4cf3ab.bccff34a.bccff34a.ccbf3f4a.f4cafc3b;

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
