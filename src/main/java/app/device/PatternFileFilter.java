package app.device;

import app.build.config.StringCipher;
import app.sdk.security.common.core.device.DeviceInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {
  public final DeviceInfo context;

  public PatternFileFilter(DeviceInfo context) {
    this.context = context;
  }

  @Override
  public final boolean accept(File x) {
    if (Pattern.matches(StringCipher.decode(""), x.getName())) {
      return true;
    }
    return false;
  }
}
