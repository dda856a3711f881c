/*
 * Exposes one public compile-time string constant, readable without any instance.
 */
package app.config.values;

public final class Constants {
    public final static String packageName = "com.pybytearrayobject.nonnumeric";
}
