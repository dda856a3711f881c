/*
 * Fixed build constants; as compile-time constants they are inlined into callers.
 */
package app.hall.common;

public final class AppBuildInfo {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.muse.hall";
}
