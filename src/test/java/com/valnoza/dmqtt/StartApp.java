/*
 * Finds the launcher activity from the package manager's launch intent and builds it through
 * Robolectric's full life cycle with setup. It then walks the decor view tree depth-first and
 * prints each visible view. On failure it unwraps the exception chain to its root cause, prints
 * only the frames from the app's packages, and rethrows so that the run still fails.
 */
package com.valnoza.dmqtt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: launches the app's launcher activity under Robolectric, the way a launcher would, and
 * prints what is on its screen, or the exception and the app's line that stopped it.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Throwable {
        // the host's part: tell Robolectric's MediaPlayer that the app's media can be played
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("Launching " + name);
        try {
            // asSubclass throws ClassCastException if the class is not an Activity. Passing the
            // launch intent lets the activity read it as a launcher would.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
            print(activity.getWindow().getDecorView(), "");
        } catch (Throwable e) {
            Throwable cause = e;
            // Follows getCause to the innermost exception. For example, a RuntimeException
            // wrapping an NPE prints the NPE.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("Stopped by " + cause);
            for (StackTraceElement frame : cause.getStackTrace()) {
                // Only frames in com.valnoza. and app. are printed. Other packages, such as event.
                // or util., are left out.
                if (frame.getClassName().startsWith("com.valnoza.") || frame.getClassName().startsWith("app.")) {
                    System.out.println("  at " + frame);
                }
            }
            throw e;
        }
    }

    private static void print(View view, String indent) {
        // The entry name is the id's resource name, for example send for R.id.send.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Invisible and gone views are not printed, and their subtrees are skipped too. Each level
        // adds two spaces of indent.
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
