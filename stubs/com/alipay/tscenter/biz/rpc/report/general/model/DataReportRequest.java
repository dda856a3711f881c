/**
 * Stand-in for the report service's request model (an outside library): the fields the
 * client fills.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os;
    public String rpcVersion;
    public String bizType;
    public Map<String, String> bizData;
    public Map<String, String> deviceData;
}
