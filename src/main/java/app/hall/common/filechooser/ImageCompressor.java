/*
 * Decodes the image in two passes: first only the bounds, to pick a power-of-two sample size, then
 * the pixels. The result is then scaled exactly, run through a JPEG quality loop and written into
 * the cache directory under the source file's name.
 */
package app.hall.common.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo to fit maxWidth x maxHeight and re-encodes it as JPEG of at most maxSizeKb,
 * written to the cache folder. Gives the original back when it can't be read or written.
 */
public class ImageCompressor {
  public static File compress(Context context, String path, int maxWidth, int maxHeight, int maxSizeKb) {
    File source = new File(path);
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A bounds-only decode fills outWidth and outHeight without allocating any pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    int sampleSize = 1;
    // Doubles the sample size while half the current sampled size still reaches the limit. For
    // 4000x3000 with a 1000x1000 limit: 4000/2 >= 1000 gives 2, 4000/4 >= 1000 gives 4, then
    // 4000/8 = 500 stops, so decoding gives 1000x750.
    while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
      sampleSize *= 2;
    }
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
    if (bitmap == null) {
      return source;
    }
    // The scale never exceeds 1, so small images are not enlarged; for the 1000x750 example it is
    // 1 and no scaling happens.
    float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
    if (scale < 1f) {
      bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    int quality = 90;
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    // Steps the quality down by 10 from 90 until the JPEG fits within maxSizeKb; it stops at 10
    // even if the output is still too large, and that last attempt is written.
    while (out.size() > maxSizeKb * 1024 && quality > 10) {
      out.reset();
      quality -= 10;
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
    }
    // Sources with the same file name overwrite each other's result in the cache.
    File target = new File(context.getCacheDir(), source.getName());
    try (FileOutputStream file = new FileOutputStream(target)) {
      out.writeTo(file);
    } catch (IOException e) {
      // When writing fails, the original file is returned.
      return source;
    }
    return target;
  }
}
