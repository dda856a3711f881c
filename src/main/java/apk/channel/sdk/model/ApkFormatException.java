/*
 * A checked exception that carries only its message text, with no cause attached.
 */
package apk.channel.sdk.model;

public class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
        super(message);
    }
}
