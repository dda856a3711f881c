/**
 * Stand-in for the risk server's report service API (an outside library): the call that
 * reports a device fingerprint. Answered in the process by the mrpc LocalGateway.
 */
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}
