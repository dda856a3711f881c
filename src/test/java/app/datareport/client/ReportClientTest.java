/*
 * One Robolectric test drives a ReportClient from ReportClientFactory through several cases: a
 * success, a repeated device, a request without device data, two concurrent sends and a log check.
 */
package app.datareport.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.core.base.module.datareport.client.ReportClient;
import app.sdk.core.base.module.datareport.model.ReportRequestData;
import app.sdk.core.base.module.datareport.model.ReportResult;

@RunWith(RobolectricTestRunner.class)
public class ReportClientTest {

	@Test
	public void sendReportConvertsTheServiceAnswerAndIsEnabledUploadsALog() throws Exception {
		// the client DeviceInfoReporter asks for
		ReportClient client = ReportClientFactory.create(RuntimeEnvironment.getApplication(), "report-test");
		ReportRequestData request = new ReportRequestData();
		Map<String, String> device = new HashMap<>();
		// nanoTime makes the model new on every run, so the first send is not treated as a repeat.
		device.put("model", "report-test-" + System.nanoTime());
		request.deviceData = device;
		request.os = "android";
		request.tradeNo = "trade-1";

		ReportResult first = client.sendReport(request);
		assertEquals(ReportResult.STATUS_SUCCESS, first.getStatus());
		// The memo of a successful answer is 40 characters long.
		assertEquals(40, first.memo.length());
		// the service has seen this device already
		assertEquals(ReportResult.STATUS_SKIPPED, client.sendReport(request).getStatus());

		// With its device data gone, the same request must fail; it stays null for the concurrent
		// failing send below.
		request.deviceData = null;
		assertEquals(ReportResult.STATUS_FAILED, client.sendReport(request).getStatus());

		// two reports sent at once each get their own answer
		final ReportRequestData fresh = new ReportRequestData();
		fresh.deviceData = new HashMap<>(device);
		// A fresh model, so this send counts as new.
		fresh.deviceData.put("model", "report-test-" + System.nanoTime());
		fresh.os = "android";
		fresh.tradeNo = "trade-2";
		ExecutorService pool = Executors.newFixedThreadPool(2);
		Future<ReportResult> sent = pool.submit(() -> client.sendReport(fresh));
		Future<ReportResult> failed = pool.submit(() -> client.sendReport(request));
		assertEquals(ReportResult.STATUS_SUCCESS, sent.get().getStatus());
		// A success and a failure at the same time show that results are not shared between calls.
		assertEquals(ReportResult.STATUS_FAILED, failed.get().getStatus());
		pool.shutdown();

		// isEnabled answers true for a JSON text with a log field.
		assertTrue(client.isEnabled("{\"log\":\"trimmed\"}"));
	}
}
