/*
 * Builds an immutable version-and-id pair from a Provider constant: the version is the constant's
 * ordinal and the id is its name.
 */
package app.tags.config;

/**
 * A result code (version) with its id. The browser and KeyValueParser fall back to the
 * default one when a page gives no result of its own.
 */
public class ExtraData {
    public enum Provider {
        DEFAULT;

        public static Provider get() {
            return DEFAULT;
        }
    }

    private final int version;
    private final String id;

    private ExtraData(int version, String id) {
        this.version = version;
        this.id = id;
    }

    /**
     * With the single constant DEFAULT, the result has version 0 and id "DEFAULT"; a constant
     * added before it would shift that version.
     */
    public static ExtraData of(Provider provider) {
        return new ExtraData(provider.ordinal(), provider.name());
    }

    public int getVersion() {
        return version;
    }

    public String getId() {
        return id;
    }
}
