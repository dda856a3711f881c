/*
 * Reports whether shared external storage is mounted, treating any error from the platform as not
 * available.
 */
package app.util;

import android.os.Environment;

public final class ExternalStorage {

    // True when shared storage is mounted for reading and writing
    public static boolean isAvailable() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Throwable t) {
            return false;
        }
    }
}
