/*
 * Contract for sending a data report request and for asking the server whether a given bug-track
 * data type is enabled.
 */
package app.datareport.client;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface ReportClient {

	public DataReportResult sendReport(DataReportRequest request) throws InterruptedException;

	public boolean isEnabled(String bugTrackDataType) throws JSONException;
}
