/*
 * Holds the seven text fields of one report entry and renders them as one line. The timestamp is
 * taken when toString runs, not at construction. Each field follows a decoded separator, in the
 * order tag, source, device, model, message, extra1, extra2.
 */
package app.log.disk;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.util.AppUtils;
import app.build.config.StringCipher;

public final class LogEntry {
    private String device;
    private String extra1;
    private String extra2;
    private String message;
    private String model;
    private String source;
    private String tag;

    public LogEntry(String tag, String source, String device, String model, String message, String extra1, String extra2) {
        this.tag = tag;
        this.source = source;
        this.device = device;
        this.model = model;
        this.message = message;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public final String toString() {
        // A new SimpleDateFormat is created on each call, so concurrent toString calls share no
        // formatter.
        StringBuffer stringBuffer = new StringBuffer(new SimpleDateFormat(StringCipher.decode("")).format(Calendar.getInstance().getTime()));
        stringBuffer.append(StringCipher.decode("")).append(this.tag);
        stringBuffer.append(StringCipher.decode("")).append(this.source);
        stringBuffer.append(StringCipher.decode("")).append(this.device);
        stringBuffer.append(StringCipher.decode("")).append(this.model);
        // Free-text fields are cut to their first 20 characters
        stringBuffer.append(StringCipher.decode("")).append(AppUtils.isBlank(this.message) || this.message.length() < 20 ? this.message : this.message.substring(0, 20));
        // Blank values and values under 20 characters pass through unchanged. A 25-character value
        // keeps its first 20 characters, and one of exactly 20 comes out whole through
        // substring(0, 20).
        stringBuffer.append(StringCipher.decode("")).append(AppUtils.isBlank(this.extra1) || this.extra1.length() < 20 ? this.extra1 : this.extra1.substring(0, 20));
        stringBuffer.append(StringCipher.decode("")).append(AppUtils.isBlank(this.extra2) || this.extra2.length() < 20 ? this.extra2 : this.extra2.substring(0, 20));
        return stringBuffer.toString();
    }
}
