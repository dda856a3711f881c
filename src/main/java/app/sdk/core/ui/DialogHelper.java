/*
 * Builds and shows an alert dialog in one call. The negative button is added only when its text is
 * not null, so passing null gives a one-button dialog.
 */
package app.sdk.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogHelper {
    public static void showDialog(Activity activity, String title, String message,
                                  String positiveText, DialogInterface.OnClickListener positive,
                                  String negativeText, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positive);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negative);
        }
        builder.show();
    }
}
