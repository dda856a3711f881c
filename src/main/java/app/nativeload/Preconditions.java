/*
 * Static guards that throw when a condition is false: a checked IOException or an unchecked
 * IllegalStateException, each carrying the given message.
 */
package app.nativeload;

import java.io.IOException;

public class Preconditions {
    public static void checkOrThrowIo(boolean state, String errorMessage) throws IOException {
        if (!state) {
            throw new IOException(errorMessage);
        }
    }

    public static void checkState(boolean state, String errorMessage) {
        if (!state) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
