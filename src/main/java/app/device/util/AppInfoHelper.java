/*
 * Static helpers for the app's own process and package, certificates, URLs, deep links and JSON.
 * Each helper catches its own failures and returns null, false, "" or an empty object instead. The
 * helpers given a ReportPayload report the failure through LogFacade before returning.
 */
package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;

import app.analytics.device.ReportPayload;
import app.crypto.HashUtils;
import app.tags.config.report.diagnostics.LogFacade;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AppInfoHelper {
    private static final String INTENT_SCHEME = "intent:";
    /**
     * Version codes below this value, zero or negative, count as unusable.
     */
    private static final int MIN_VERSION_CODE = 1;

    private AppInfoHelper() {
    }

    public static int getMyUid() {
        return Process.myUid();
    }

    // The manifest entry of the activity, or null when the context is no activity
    public static ActivityInfo getActivityInfo(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        try {
            Activity activity = (Activity) context;
            // Flags 0 asks for no extra metadata; a missing component throws
            // NameNotFoundException, which the catch turns into null.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String digestToHex(String text) {
        return HashUtils.digestHex(text);
    }

    // True when the installed app has no usable version code
    public static boolean isVersionBelowMin(Context context) {
        if (context == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads the int versionCode field, which holds only the low 32 bits of a long version
            // code; a missing package or failing manager answers false, as does a null context.
            return info.versionCode < MIN_VERSION_CODE;
        } catch (Throwable t) {
            return false;
        }
    }

    // Hex modulus of the RSA key in an X.509 certificate, or null for other keys and bad data
    public static String getRsaModulus(ReportPayload payload, byte[] certBytes) {
        try {
            // Parses the first certificate in the bytes; a null or malformed array throws and is
            // logged.
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certBytes));
            PublicKey key = cert.getPublicKey();
            // toString(16) gives lower-case hex without leading zeros, so a modulus of 255 gives
            // "ff".
            return key instanceof RSAPublicKey ? ((RSAPublicKey) key).getModulus().toString(16) : null;
        } catch (Throwable t) {
            LogFacade.recordError(payload, "AppInfoHelper", "getRsaModulus", t);
            return null;
        }
    }

    // URL-decoded UTF-8 text, or null when it cannot be decoded
    public static String decodeSafely(ReportPayload payload, String encoded) {
        try {
            // Turns "%20" and '+' into spaces; a malformed escape such as "%zz" throws
            // IllegalArgumentException, which is logged, and a null input also ends up in the
            // catch.
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (Throwable t) {
            LogFacade.recordError(payload, "AppInfoHelper", "decodeSafely", t);
            return null;
        }
    }

    // "authority/path" of a URL, "" when it has none
    public static String formatAuthorityPath(String url) {
        try {
            Uri uri = Uri.parse(url);
            String authority = uri.getAuthority() == null ? "" : uri.getAuthority();
            String path = uri.getPath() == null ? "" : uri.getPath();
            return authority + path;
        } catch (Throwable t) {
            return "";
        }
    }

    // Starts the activity that an "intent:" URL names; false for other URLs
    public static boolean handleDeepLink(ReportPayload payload, String url, Activity activity) {
        // Any other URL, or a missing activity, is refused with false before any parsing.
        if (url == null || activity == null || !url.startsWith(INTENT_SCHEME)) {
            return false;
        }
        try {
            // URI_INTENT_SCHEME reads the "intent:" form, including the extras encoded after
            // "#Intent;".
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            activity.startActivity(intent);
        } catch (Throwable t) {
            LogFacade.logWarning(payload, "handleDeepLink", t);
        }
        // True once the URL has the intent scheme, even when parsing or starting failed, because
        // that failure is only logged; an intent with no matching activity throws
        // ActivityNotFoundException into that catch.
        return true;
    }

    // Never null: an empty object when the text is no JSON object
    public static JSONObject parseJsonObject(String json) {
        try {
            // Any text that is not a JSON object, including null or a JSON array, throws and
            // yields a fresh empty object.
            return new JSONObject(json);
        } catch (Throwable t) {
            return new JSONObject();
        }
    }

    // The "k=v&k=v" pairs after the first '?' (or of the whole text), URL-decoded
    public static Map<String, String> parseQueryParams(ReportPayload payload, String command) {
        Map<String, String> params = new HashMap<>();
        if (command == null) {
            return params;
        }
        // Only the first '?' splits: "a?x=1&y=2" gives "x=1&y=2", and text with no '?' is parsed
        // whole.
        String query = command.indexOf('?') >= 0 ? command.substring(command.indexOf('?') + 1) : command;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or with an empty key ("=v") are skipped; "k=" maps k to the empty
            // string.
            if (eq <= 0) {
                continue;
            }
            try {
                // A later pair with the same key replaces the earlier one; a bad escape drops only
                // that pair, after logging it.
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Throwable t) {
                LogFacade.recordError(payload, "AppInfoHelper", "parseQueryParams", t);
            }
        }
        return params;
    }
}
