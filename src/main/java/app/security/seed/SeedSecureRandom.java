package app.security.seed;

import java.security.SecureRandom;

/**
 * A {@link SecureRandom} that runs {@link SeedInstaller#ensureInstalled()} before producing bytes.
 * For devices with SDK >= 19 the installer does nothing, so the behavior is the same as for {@link SecureRandom}.
 */
public class SeedSecureRandom extends SecureRandom {

    @Override
    public synchronized void nextBytes(final byte[] bytes) {

        SeedInstaller.ensureInstalled();
        super.nextBytes(bytes);
    }
}
