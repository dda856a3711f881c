/*
 * Clears a system property, returning its previous value, or an empty string if clearing throws.
 */
package app.prefs;

public final class PropertyClearer {

  public static String clearProperty(String key) {
    try {
      // 清除一系统属性值
      return System.clearProperty(key);
    } catch (Throwable t) {
    }
    return "";
  }
}
