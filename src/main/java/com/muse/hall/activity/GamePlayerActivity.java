/*
 * Copies each string extra of the launching Intent into an options map and hands the map to the
 * native player, whose content view becomes this screen.
 */
package com.muse.hall.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import org.egret.runtime.core.AndroidNativePlayer;

/**
 * The game player: its Intent's string extras are the player's options; the player follows this Activity.
 */
public class GamePlayerActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HashMap<String, String> options = new HashMap<>();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      for (String key : extras.keySet()) {
        String value = extras.getString(key);
        // getString returns null for an extra that is not a string, so such keys are left out
        // rather than mapped to null.
        if (value != null) {
          options.put(key, value);
        }
      }
    }
    AndroidNativePlayer player = new AndroidNativePlayer(this, options);
    setContentView(player.contentView);
  }
}
