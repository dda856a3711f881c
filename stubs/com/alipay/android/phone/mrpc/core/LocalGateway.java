/**
 * Stand-in for the risk server behind the mobile RPC gateway (not available): it runs in
 * the process, one per gateway name, and works out each answer from the request.
 * - reportData: a request without device data is refused; a fingerprint (device data)
 *   already registered is answered with the "skip" code; a new one is registered and
 *   answered with a token computed from it.
 * - logCollect: unpacks the log (Base64 of a 4-byte length and gzip), keeps its text and
 *   answers JSON saying whether it was taken.
 * The answer keys and the skip code are the ones the client reads, hidden like there.
 */
package com.alipay.android.phone.mrpc.core;

import android.util.Base64;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import app.build.config.StringCipher;

final class LocalGateway implements DataReportService, BugTrackMessageService {
    private static final Map<String, LocalGateway> GATEWAYS = new HashMap<>();
    private static final String KEY_TOKEN = StringCipher.decode("");
    private static final String CODE_SKIP = StringCipher.decode("");
    private static final String KEY_ACCEPTED = StringCipher.decode("");

    private final Set<String> fingerprints = new HashSet<>();
    private final List<String> logs = new ArrayList<>();

    static synchronized LocalGateway forName(String name) {
        LocalGateway gateway = GATEWAYS.get(name);
        if (gateway == null) {
            gateway = new LocalGateway();
            GATEWAYS.put(name, gateway);
        }
        return gateway;
    }

    @Override
    public synchronized DataReportResult reportData(DataReportRequest request) {
        DataReportResult result = new DataReportResult();
        if (request == null || request.deviceData == null || request.deviceData.isEmpty()) {
            result.success = false;
            result.resultCode = "no device data";
            return result;
        }
        String fingerprint = sha1(new TreeMap<>(request.deviceData).toString());
        if (!fingerprints.add(fingerprint)) {
            result.success = false;
            result.resultCode = CODE_SKIP;
            return result;
        }
        result.success = true;
        result.resultCode = "";
        result.resultData = new HashMap<>();
        result.resultData.put(KEY_TOKEN, sha1(fingerprint + request.bizData));
        return result;
    }

    @Override
    public synchronized String logCollect(String packed) {
        boolean accepted = false;
        try {
            byte[] all = Base64.decode(packed, Base64.NO_WRAP);
            int length = new DataInputStream(new ByteArrayInputStream(all)).readInt();
            InputStream in = new GZIPInputStream(new ByteArrayInputStream(all, 4, all.length - 4));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            if (out.size() == length) {
                logs.add(new String(out.toByteArray(), StandardCharsets.UTF_8));
                accepted = true;
            }
        } catch (Exception e) {
            accepted = false;
        }
        try {
            return new JSONObject().put(KEY_ACCEPTED, accepted).toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
