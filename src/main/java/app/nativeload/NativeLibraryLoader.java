/*
 * Loads a fixed list of native libraries through System.loadLibrary and reports failure as a
 * CacheException. ensureLoaded calls loadLibraries, which tries each name in list order once and
 * stores the outcome in loaded and loadError, so later calls return the stored outcome without
 * retrying.
 */
package app.nativeload;

import java.util.ArrayList;

import app.build.config.StringCipher;
import app.errors.CacheException;

public class NativeLibraryLoader implements LibraryLoader {
    private static final ArrayList<String> libraryNames = new ArrayList<String>() {{
        add(StringCipher.decode(""));
    }};
    // Stays true until the first load attempt has run; later calls reuse its result.
    private boolean firstAttempt = true;
    private boolean loaded = false;
    private volatile UnsatisfiedLinkError loadError = null;

    private synchronized boolean loadLibraries() {
        if (!firstAttempt) {
            return loaded;
        }
        try {
            for (String name : libraryNames) {
                System.loadLibrary(name);
            }
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // The loop stops at the first failing name; libraries loaded before it stay loaded,
            // yet loaded is false.
            loadError = e;
            loaded = false;
        }
        firstAttempt = false;
        return loaded;
    }

    @Override
    public synchronized void ensureLoaded() throws CacheException {
        if (!loadLibraries()) {
            throw new CacheException(loadError);
        }
    }
}
