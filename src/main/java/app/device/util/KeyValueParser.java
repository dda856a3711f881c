/*
 * Pulls values out of text using decoded delimiters. extractGroup finds one value with a regex,
 * while parseParams splits the input into pieces and maps each piece's leading name to the text
 * between its separator and a closing marker. parseSafely wraps parseParams and falls back to
 * defaults built from ExtraData when parsing throws.
 */
package app.device.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.device.ReportPayload;
import app.build.config.StringCipher;
import app.tags.config.ExtraData;
import app.tags.config.report.diagnostics.LogFacade;

public class KeyValueParser {
    public static final String KEY_VERSION = StringCipher.decode("");
    public static final String KEY_ID = StringCipher.decode("");
    public static final String KEY_EXTRA = StringCipher.decode("");

    public static String extractGroup(String contents, String key) {
        String kv = StringCipher.decode("");
        try {
            int group = 2;
            // The key goes into the pattern as is, so regex characters in it act as pattern
            // syntax; only capture group 2 of the first match is returned, otherwise the initial
            // decoded value.
            String contentExpr = StringCipher.decode("") + key + StringCipher.decode("");
            Matcher kvMatcher = Pattern.compile(contentExpr).matcher(contents);
            if (kvMatcher.find()) {
                kv = kvMatcher.group(group);
            }
        } catch(Throwable e) {
            Logger.logException(e);
        }
        return kv;
    }

    private static String substringBetween(String line, String contentName) {
        String separator = contentName + StringCipher.decode("");
        // Takes the text after the first occurrence of name plus separator, up to the last
        // occurrence of the closing marker; if either is missing or they are out of order,
        // substring throws.
        String value = line.substring(line.indexOf(separator) + separator.length(),
                line.lastIndexOf(StringCipher.decode("")));
        return value;
    }

    public static Map<String, String> parseSafely(ReportPayload logCache, String input) {
        Map<String, String> result = defaultParams();
        try {
            // The parsed map replaces the defaults entirely rather than filling in missing keys;
            // any throwable, including one from a malformed piece, is recorded and leaves the
            // defaults.
            result = parseParams(input);

        } catch (Throwable e) {
            LogFacade.recordError(logCache, StringCipher.decode(""),
                    StringCipher.decode(""), e);
        }
        return result;
    }

    private static Map<String, String> defaultParams() {
        ExtraData extraData = ExtraData.of(ExtraData.Provider.get());
        Map<String, String> result = new HashMap<>();
        // The version is stored as a decimal string and the extra entry starts empty.
        result.put(KEY_VERSION, Integer.toString(extraData.getVersion()));
        result.put(KEY_ID, extraData.getId());
        result.put(KEY_EXTRA, "");
        return result;
    }

    public static Map<String, String> parseParams(String input) {
        String[] propAndValues = input.split(StringCipher.decode(""));

        Map<String, String> result = new HashMap<>();
        for (String line : propAndValues) {
            // The name is the text before the first marker; a piece without it makes indexOf
            // return -1 and substring throw, and a repeated name keeps its last value.
            String propertyName = line.substring(0, line.indexOf(StringCipher.decode("")));
            result.put(propertyName, substringBetween(line, propertyName));
        }
        return result;
    }
}
