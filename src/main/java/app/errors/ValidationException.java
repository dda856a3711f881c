/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package app.errors;

public class ValidationException extends Exception {
    public ValidationException(String msg) {
        super(msg);
    }

    public ValidationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
