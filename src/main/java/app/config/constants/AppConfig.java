/*
 * Publishes one string constant that any class can read without an instance.
 */
package app.config.constants;

public final class AppConfig {
    public static final String BASE_PACKAGE = "com.example.app";
}
