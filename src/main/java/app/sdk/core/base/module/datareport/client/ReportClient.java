/*
 * Contract for a report client: it checks whether reporting is on for a named community, and it
 * sends one report and returns its result.
 */
package app.sdk.core.base.module.datareport.client;

import app.sdk.core.base.module.datareport.model.ReportRequestData;
import app.sdk.core.base.module.datareport.model.ReportResult;

import org.json.JSONException;

public interface ReportClient {

    boolean isEnabled(String communityName) throws JSONException;

    ReportResult sendReport(ReportRequestData requestData) throws InterruptedException;

}
