/*
 * Maps between the app's report models and the RPC request and result types. toRequest packs the
 * business fields into a map under fixed keys. convertResult unpacks the reply map into a
 * ReportResult and splits its status string into single characters.
 */
package app.sdk.core.base.module.datareport.model;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.util.HashMap;
import java.util.Map;

import app.util.AppUtils;
import app.build.config.StringCipher;

public class ResultConverter {

    public static DataReportRequest toRequest(ReportRequestData request) {
        DataReportRequest dataReportRequest = new DataReportRequest();
        if (request == null) {
            return null;
        }
        dataReportRequest.os = request.os;
        dataReportRequest.rpcVersion = request.rpcVersion;
        // The wire bizType is a fixed value; the caller's bizType travels inside bizData instead.
        dataReportRequest.bizType = (StringCipher.decode(""));
        Map<String, String> bizData = new HashMap<String, String>();
        bizData.put((StringCipher.decode("")), request.tradeNo);
        bizData.put((StringCipher.decode("")), request.memo);
        bizData.put((StringCipher.decode("")), request.bizType);
        bizData.put((StringCipher.decode("")), request.statusFlag);
        dataReportRequest.bizData = bizData;
        dataReportRequest.deviceData = request.deviceData;
        return dataReportRequest;
    }

    public static ReportResult convertResult(DataReportResult result) {
        ReportResult reportResult = new ReportResult();
        if (result == null) {
            return null;
        }
        reportResult.success = result.success;
        reportResult.resultCode = result.resultCode;

        // With no result map, only success and resultCode are set, so getStatus on a success
        // reports FAILED for the null memo.
        Map<String, String> remoteData = result.resultData;
        if (remoteData != null){
            reportResult.memo = remoteData.get(StringCipher.decode(""));
            reportResult.tradeNo = remoteData.get(StringCipher.decode(""));
            reportResult.bizNo = remoteData.get(StringCipher.decode(""));
            reportResult.sign = remoteData.get(StringCipher.decode(""));
            reportResult.data = remoteData.get(StringCipher.decode(""));
            reportResult.rpcVersion = "";

            String statusString =  remoteData.get(StringCipher.decode(""));
            if (AppUtils.isValidStatus(statusString)) {
                // From a status of "1x0" that passes isValidStatus, statusFlag becomes "1" and
                // deviceData "0"; a two-character status sets only statusFlag.
                if (statusString.length() > 0) {
                    reportResult.statusFlag = "" + statusString.charAt(0);
                }

                if (statusString.length() >= 3) {
                    reportResult.deviceData = "" + statusString.charAt(2);
                }
            }
            // extraInfo keeps its empty default unless the key is present, and becomes null if the
            // key maps to null.
            if (remoteData.containsKey(StringCipher.decode(""))) {
                reportResult.extraInfo = remoteData.get(StringCipher.decode(""));
            }
        }
        return reportResult;
   }
}
