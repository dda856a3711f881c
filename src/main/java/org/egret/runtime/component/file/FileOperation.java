/*
 * Reads a media file's duration in seconds, from either a file path or an app asset, and deletes
 * the contents of a directory tree.
 */
package org.egret.runtime.component.file;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import app.build.config.StringCipher;

import java.io.File;

import org.egret.runtime.core.AndroidNativePlayer;

public class FileOperation {

    public static float getMediaDuration(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            // Paths with this prefix go to the retriever as file paths; any other path is opened
            // from the app's assets, which need a descriptor together with an offset and length.
            if (path.startsWith(StringCipher.decode("XQ=="))) {
                mediaMetadataRetriever.setDataSource(path);
            } else {
                AssetFileDescriptor afd = AndroidNativePlayer.getContext().getAssets().openFd(path);
                mediaMetadataRetriever.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            }
            // The duration metadata is in milliseconds, so 2500 becomes 2.5f; if the key is
            // missing, parseInt throws and the method returns 0.
            int duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return (float) duration * 0.001f;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Released in finally so the retriever is freed on both success and failure.
            if (mediaMetadataRetriever != null) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
        }
        return 0;
    }

    /**
     * Deletes only what is inside the given directory, never the directory itself; listFiles
     * returns null for a non-directory, so nothing happens in that case.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        File[] fileList = fileOrDirectory.listFiles();
        if (fileList != null) {
            for (File child : fileList) {
                if (child.isDirectory() || child.exists()) {
                    // Recursing first empties a subdirectory before delete runs, since delete
                    // fails on a non-empty directory; its boolean result is ignored.
                    deleteRecursive(child);
                    try {
                        child.delete();
                    } catch (Exception e) {

                    }
                }
            }
        }
    }


}
