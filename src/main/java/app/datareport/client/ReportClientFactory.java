/*
 * Static entry points that return the process-wide report client singletons, or null when no
 * Context is given; getClientId always returns null.
 */
package app.datareport.client;

import android.content.Context;

public class ReportClientFactory {
	
	public static  ReportClient createClient(Context context, String appKey) {
		if (context == null) {
			return null;
		}
		return ReportClientImpl.getInstance(context, appKey);
	}
	
	/**
	 * Same null guard, but returns the sdk.core client type.
	 */
	public static  app.sdk.core.base.module.datareport.client.ReportClient create(Context context, String appKey) {
		if (context == null) {
			return null;
		}
		return app.sdk.core.base.module.datareport.client.ReportClientImpl.getInstance(context, appKey);
	}
	
	public static String getClientId(){
		return null;
	}
}
