/*
 * IOException subtype carrying only a message, so existing IOException handlers also catch it.
 */
package app.io;

import java.io.IOException;

public class CacheIoException extends IOException {
    public CacheIoException(String mess) {
        super(mess);
    }
}
