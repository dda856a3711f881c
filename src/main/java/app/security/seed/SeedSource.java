/*
 * Lazily creates one process-wide instance that hands a NativeLibraryLoader and a SeedSecureRandom
 * to its base class.
 */
package app.security.seed;

import app.security.core.SeedRandomBase;
import app.nativeload.NativeLibraryLoader;

public class SeedSource extends SeedRandomBase {

    private static SeedSource instance;

    private SeedSource() {
        super(new NativeLibraryLoader(), new SeedSecureRandom());
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized SeedSource getInstance() {
        if (instance == null) {
            instance = new SeedSource();
        }
        return instance;
    }
}
