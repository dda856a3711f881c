/*
 * Keeps a native library loader and a random source for subclasses that provide seeds, and hands
 * back through the getters the same instances the constructor received.
 */
package app.security.core;

import java.security.SecureRandom;

import app.nativeload.LibraryLoader;

/**
 * Holds the native library loader and the random source of a seed provider.
 */
public abstract class SeedRandomBase {
    private final LibraryLoader libraryLoader;
    private final SecureRandom secureRandom;

    /**
     * Neither argument is checked, so a null is stored as is and surfaces only when a subclass
     * uses the getter.
     */
    protected SeedRandomBase(LibraryLoader libraryLoader, SecureRandom secureRandom) {
        this.libraryLoader = libraryLoader;
        this.secureRandom = secureRandom;
    }

    public LibraryLoader getLibraryLoader() {
        return libraryLoader;
    }

    public SecureRandom getSecureRandom() {
        return secureRandom;
    }
}
