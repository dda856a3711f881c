/*
 * Builds and shows each dialog on the UI thread of the player's activity and records it in a list
 * that clear dismisses and empties. The list is locked because show's runnable and clear can run
 * on different threads.
 */
package org.egret.runtime.component.alert;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.egret.runtime.core.AndroidNativePlayer;

/** Shows the engine's messages as dialogs over the player and takes them all away on clear. */
public class AlertManager {
    private final List<AlertDialog> dialogs = new ArrayList<>();

    public void show(final String message) {
        final Activity activity = AndroidNativePlayer.getActivity();
        // With no activity, the message is dropped and no dialog is made.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .create();
                synchronized (dialogs) {
                    dialogs.add(dialog);
                }
                dialog.show();
            }
        });
    }

    public void clear() {
        synchronized (dialogs) {
            for (AlertDialog dialog : dialogs) {
                dialog.dismiss();
            }
            dialogs.clear();
        }
    }
}
