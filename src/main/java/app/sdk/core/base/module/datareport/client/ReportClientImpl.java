/*
 * Process-wide adapter that turns report data into the request model of an underlying data report
 * client, sends it, and converts the reply back into a ReportResult. getInstance must be called
 * first with a non-null context, because it creates the shared underlying client that both other
 * methods use.
 */
package app.sdk.core.base.module.datareport.client;

import android.content.Context;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import app.datareport.client.ReportClientFactory;
import app.sdk.core.base.module.datareport.model.ReportRequestData;
import app.sdk.core.base.module.datareport.model.ReportResult;
import app.sdk.core.base.module.datareport.model.ResultConverter;

import org.json.JSONException;

public class ReportClientImpl implements ReportClient  {

	private static ReportClient INSTANCE;
	
	private static app.datareport.client.ReportClient dataReportClient;
	
	public static ReportClient getInstance(Context context, String appId){
		if(context != null){
			// Only the first call builds the client; later calls reuse it, whatever appId they
			// pass.
			if(INSTANCE == null){
				dataReportClient = ReportClientFactory.createClient(context, appId);
				INSTANCE = new ReportClientImpl();
			}
			return INSTANCE;
		}else{
			return null;
		}
		
	}
	
	@Override
	public boolean isEnabled(String communityName) throws JSONException {
		return dataReportClient.isEnabled(communityName);
	}
	
	@Override
	public ReportResult sendReport(ReportRequestData requestData)
	        throws InterruptedException {

	    // convert to DataReportRequest
	    final DataReportRequest request = ResultConverter.toRequest(requestData);

	    // delegate to the data report client and convert its result
	    return ResultConverter.convertResult(dataReportClient.sendReport(request));
	}

}
