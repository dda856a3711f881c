/*
 * Builds one RPC client per process and two remote service proxies from it, both configured with
 * the app key. isEnabled queries the bug-track service on the calling thread. sendReport runs a
 * ReportTask on a new thread and polls for its outcome, which the task also stores in the static
 * lastResult.
 */
package app.datareport.client;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.android.phone.mrpc.core.w;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.AppConfig;
import app.util.AppUtils;
import app.build.config.StringCipher;

public class ReportClientImpl implements ReportClient{
	private w rpcClient = null;

	private BugTrackMessageService bugTrackService = null;
	
	private DataReportService dataReportService = null;
	
	private static ReportClientImpl instance = null;
	private static volatile DataReportResult lastResult = null;

	private ReportClientImpl(Context context,String appKey) {
		aa rpcConfig = new aa();
		rpcConfig.a(appKey);
		this.rpcClient = new h(context);
		this.bugTrackService = this.rpcClient.a(BugTrackMessageService.class, rpcConfig);
		this.dataReportService = this.rpcClient.a(DataReportService.class, rpcConfig);
	}

	public static DataReportResult setLastResult(DataReportResult lastResult) {
		ReportClientImpl.lastResult = lastResult;
		return lastResult;
	}

	@Override
	public boolean isEnabled(String bugTrackDataType) throws JSONException {
		if (AppUtils.isBlank(bugTrackDataType)) {
			return false;
		}
		String rpcResult = null;
		boolean canPass = false;
		if (this.bugTrackService != null) {
			try {
				rpcResult = this.bugTrackService.logCollect(AppUtils.compressWithLengthHeader(bugTrackDataType));
			} catch (Throwable t) {
				//Do nothing here.
			}
			// A swallowed RPC failure leaves rpcResult null and the answer false; a non-blank
			// reply must be JSON with a boolean under the fixed key, else get or the cast throws.
			if (!AppUtils.isBlank(rpcResult)) {
				JSONObject jo = new JSONObject(rpcResult);
				canPass = (Boolean) jo.get((StringCipher.decode("")));
			}
		}
		return canPass;
	}

	@Override
	public DataReportResult sendReport(DataReportRequest request) throws InterruptedException {
		if (request == null) {
			return null;
		}
		if (this.dataReportService != null) {
			ReportClientImpl.lastResult = null;
			ReportTask task = new ReportTask(this, request);
			Thread t = new Thread(task);
			t.start();
			int i = AppConfig.TIMEOUT_MS;//5分钟
			// Polls every 50 ms until the task answers or the budget ends; with a 100 ms budget, i
			// runs 100, 50, 0, so three sleeps, then null is returned while the thread carries on.
			while (task.result == null && i >= 0){
				Thread.sleep(50);
				i -= 50;
			}
			return task.result;
		}

		// No task runs here, so this returns whatever an earlier report left.
		return ReportClientImpl.lastResult;
	}

	/**
	 * Singleton: the first caller's context and app key fix the proxies, and later arguments are
	 * ignored.
	 */
	public static synchronized ReportClientImpl getInstance(Context context, final String appKey) {
		if (instance == null) {
			instance = new ReportClientImpl(context, appKey);
		}
		
		return instance;
	}

	public static DataReportResult getLastResult() {
		return lastResult;
	}


	public static DataReportService getDataReportService(ReportClientImpl impl) {
		return impl.dataReportService;
	}	
}
