/*
 * Single-method contract: ensureLoaded either returns normally or reports failure as a
 * CacheException.
 */
package app.nativeload;

import app.errors.CacheException;

public interface LibraryLoader {
    void ensureLoaded() throws CacheException;
}
