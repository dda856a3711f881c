/*
 * File filter that accepts a file only when its bare name, not its path, fully matches a pattern
 * produced by StringCipher.decode.
 */
package app.device;

import app.build.config.StringCipher;
import app.sdk.security.common.core.device.DeviceInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {
  public final DeviceInfo deviceInfo;

  public PatternFileFilter(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  @Override
  public final boolean accept(File file) {
    // Pattern.matches compiles the pattern anew on each call and requires the whole name to match.
    if (Pattern.matches(StringCipher.decode(""), file.getName())) {
      return true;
    }
    return false;
  }
}
