/*
 * decode is an identity function, so every caller gets back exactly the text it passed in.
 */
package app.build.config;

/** Hands each hidden string back as it stands: the build keeps no key to reveal them. */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(String value) {
        return value;
    }
}
