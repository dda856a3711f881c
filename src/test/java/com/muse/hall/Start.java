/*
 * Runs one app Activity from the command line. main copies its arguments into system properties,
 * runs the nested Launch class through JUnitCore, prints failure traces and exits with 0 on
 * success and 1 otherwise. Launch reads the properties back and builds a VIEW Intent aimed at the
 * named Activity. It starts that Activity through the full setup lifecycle and prints the decor
 * view tree depth-first, one indented line per view. TextViews add their text and WebViews add
 * their URL.
 */
package com.muse.hall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): launches one of the app's Activities under Robolectric, the host,
 * through its Intent as Android would, and prints what its screen holds.
 * Arguments: the Activity's simple name, the Intent's data (a page), extras as key=value,key=value.
 */
public class Start {

    public static void main(String[] args) {
        // System properties carry the arguments because JUnitCore creates the test class itself
        // and takes no parameters; absent later arguments become empty strings.
        System.setProperty("start.activity", args[0]);
        System.setProperty("start.url", args.length > 1 ? args[1] : "");
        System.setProperty("start.extras", args.length > 2 ? args[2] : "");
        // Running through JUnitCore lets RobolectricTestRunner build the Android runtime that
        // Launch needs.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {

        @Test
        public void launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(System.getProperty("start.url")));
            // Only the simple class name is given on the command line; the fixed activity package
            // is put in front of it.
            intent.setClassName(RuntimeEnvironment.getApplication(), "com.muse.hall.activity." + System.getProperty("start.activity"));
            // Pairs split at their first '=', so "a=b=c" gives key "a" and value "b=c"; pieces
            // without '=' and an empty extras string are skipped.
            for (String pair : System.getProperty("start.extras").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the printed tree is
            // what the resumed screen holds.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println(activity.getClass().getName() + " is showing:");
            print(activity.getWindow().getDecorView(), "  ");
        }

        private static void print(View view, String indent) {
            String line = indent + view.getClass().getName();
            if (view instanceof TextView) {
                line += " \"" + ((TextView) view).getText() + "\"";
            }
            if (view instanceof WebView) {
                line += " page=" + ((WebView) view).getUrl();
            }
            System.out.println(line);
            // Each level of nesting adds two spaces of indent.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
