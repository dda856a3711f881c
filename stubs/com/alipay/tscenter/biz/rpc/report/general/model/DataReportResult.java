/**
 * Stand-in for the report service's result model (an outside library): the fields the
 * client reads.
 */
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
