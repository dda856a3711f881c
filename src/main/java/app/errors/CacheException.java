/*
 * Checked exception wrapping a cause; its message defaults to the cause's toString.
 */
package app.errors;

public class CacheException extends Exception {
    public CacheException(Throwable cause) {
        super(cause);
    }
}
