/*
 * Declares no members, and its private constructor blocks instantiation.
 */
package app.sdk.config;

public final class Constants {
    private Constants() {
    }
}
