/*
 * Holds string constants that are decoded once, at class initialization, through StringFogHelper.
 * Fields in Keys are implicitly public static final, while fields in Labels are plain mutable
 * statics that callers can reassign.
 */
package app.hall.common;

/**
 * 字符串配置
 */
public class StringTable {
  public interface Keys {
    String first = StringFogHelper.decrypt("");
    String second = StringFogHelper.decrypt("");
    String third = StringFogHelper.decrypt("");
    String fourth = StringFogHelper.decrypt("");
  }

  public static class Labels {
    public static String first = StringFogHelper.decrypt("");
    public static String second = StringFogHelper.decrypt("");
    public static String third = StringFogHelper.decrypt("");
    public static String fourth = StringFogHelper.decrypt("");
    public static String fifth = StringFogHelper.decrypt("");
  }
}
