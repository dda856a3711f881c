package app.device;

import app.build.config.StringCipher;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {
  public final DeviceInfo2 context;

  public PatternFileFilter(DeviceInfo2 context) {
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
