/*
 * Two checks run under Robolectric. The seed source's SecureRandom must give different bytes on
 * successive draws. NativeLibraryLoader must fail with a CacheException wrapping
 * UnsatisfiedLinkError while any name in its static library list cannot be loaded.
 */
package app.security.seed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import app.errors.CacheException;
import app.nativeload.NativeLibraryLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SeedSourceTest {

    @Test
    public void randomSourceGivesFreshBytes() {
        SeedSource source = SeedSource.getInstance();
        byte[] a = new byte[32];
        byte[] b = new byte[32];
        source.getSecureRandom().nextBytes(a);
        source.getSecureRandom().nextBytes(b);
        // Equal 32-byte draws from a working random source are vanishingly unlikely, so equality
        // means no fresh randomness.
        assertFalse(Arrays.equals(a, b));
    }

    @Test
    public void loaderAnswersCacheExceptionWhileALibraryIsMissing() {
        // The list is shared static state edited by reflection, so the finally block must remove
        // the name or later tests would still see it.
        List<String> names = ReflectionHelpers.getStaticField(NativeLibraryLoader.class, "libraryNames");
        names.add("no_such_library");
        try {
            NativeLibraryLoader loader = new NativeLibraryLoader();
            // Two calls show a failed load is not remembered as success: each call tries again and
            // throws again.
            for (int call = 0; call < 2; call++) {
                try {
                    loader.ensureLoaded();
                    fail("a missing library must not count as loaded");
                } catch (CacheException e) {
                    assertTrue(e.getCause() instanceof UnsatisfiedLinkError);
                }
            }
        } finally {
            names.remove("no_such_library");
        }
    }
}
