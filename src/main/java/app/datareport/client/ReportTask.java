/*
 * Runnable doing one blocking reportData call for sendReport on a worker thread; the volatile
 * result makes the outcome visible to the polling thread.
 */
package app.datareport.client;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import app.util.AppUtils;
import app.build.config.StringCipher;

public class ReportTask implements Runnable {
	public final ReportClientImpl client;
	public final DataReportRequest request;
	public volatile DataReportResult result = null;

	public ReportTask(ReportClientImpl client, DataReportRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public void run() {
		try {
			result = ReportClientImpl.setLastResult(ReportClientImpl.getDataReportService(client).reportData(request));
		} catch (Throwable t) {
			// Any failure becomes an unsuccessful result whose code is a fixed prefix plus the
			// stack trace, so the poller still gets an answer.
			DataReportResult failed = new DataReportResult();
			failed.success = false;
			failed.resultCode = (StringCipher.decode("") + AppUtils.stackTraceToString(t));
			result = ReportClientImpl.setLastResult(failed);
		}
	}
}
