/*
 * Robolectric tests for the file component: key-value storage kept under a storage name, media
 * duration lookup, and emptying a folder tree under the cache folder. Each test starts the game
 * player activity first and winds it down afterward, so the component runs with a live player
 * instance.
 */
package org.egret.runtime.component.file;

import static org.egret.runtime.Engine.startPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import app.build.config.StringCipher;

import com.muse.hall.activity.GamePlayerActivity;

import java.io.File;
import java.util.Collections;

import org.egret.runtime.core.AndroidNativePlayer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class FileStorageTest {
    private ActivityController<GamePlayerActivity> controller;

    @Before
    public void start() {
        controller = startPlayer(Collections.<String, String>emptyMap());
    }

    @After
    public void stop() {
        // The activity is only paused, stopped and destroyed while AndroidNativePlayer still has
        // an instance; with none there is nothing left to wind down.
        if (AndroidNativePlayer.getInstance() != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void localStorageKeepsItemsByName() throws Exception {
        LocalStorage storage = new LocalStorage("game");
        storage.setItem("level", "3");
        storage.setItem("coins", "120");
        // A fresh LocalStorage with the same name reads back what the first one wrote, so items
        // outlive the object; a different name sees none of them.
        assertEquals("3", new LocalStorage("game").getItem("level"));
        assertNull(new LocalStorage("other").getItem("level"));
        // the list's count, size and keys go under hidden keys, which collide: the keys stand
        assertEquals(2, new JSONObject(storage.getItemKeyList()).getJSONArray("").length());

        storage.removeItem("level");
        assertNull(storage.getItem("level"));
        // clear() also drops coins, which removeItem left untouched, so it empties the whole
        // storage and not just one key.
        storage.clear();
        assertNull(storage.getItem("coins"));
    }

    @Test
    public void mediaDurationAndRecursiveDelete() throws Exception {
        String path = StringCipher.decode("XQ==") + "sound/bgm.mp3";
        // The shadow retriever reports 2500 ms for this path and getMediaDuration gives seconds:
        // 2500 / 1000 = 2.5.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2500");
        assertEquals(2.5f, FileOperation.getMediaDuration(path), 0.0001f);
        // A path with no metadata yields 0 rather than an exception.
        assertEquals(0f, FileOperation.getMediaDuration("missing.mp3"), 0);

        File root = new File(controller.get().getCacheDir(), "game");
        File deep = new File(root, "a/b/c.txt");
        assertTrue(deep.getParentFile().mkdirs() && deep.createNewFile());
        assertTrue(new File(root, "d.txt").createNewFile());
        // deleteRecursive removes the nested a/b/c.txt and the top-level d.txt alike but keeps
        // root itself, as the two checks below show.
        FileOperation.deleteRecursive(root);
        assertTrue(root.exists());
        assertEquals(0, root.list().length);
    }
}
