package app.sdk.core.base.module.datareport.client;

import f34fccba.cf4cf3ab.cf4cf3ab.bccff34a.bccff34a.ccbf3f4a.f4cafc3b.ReportRequestData;
import f34fccba.cf4cf3ab.cf4cf3ab.bccff34a.bccff34a.ccbf3f4a.f4cafc3b.ReportResult;

import org.json.JSONException;

public interface ReportClient {

    boolean isEnabled(String communityName) throws JSONException;

    ReportResult sendReport(ReportRequestData requestData) throws InterruptedException;

}
