/*
 * Finds the launcher activity the way the system does, from the package's launch intent. It builds
 * that activity through the full lifecycle and prints the visible text of its view tree. AppTest
 * reuses launch(), so the launcher test follows the manifest rather than naming a class.
 */
package com.ixrotra.vpn;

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

/** Starts the launcher activity and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        print(launch().getWindow().getDecorView());
    }

    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    static void print(View view) {
        // isShown also needs every ancestor to be visible, so text under a hidden parent is
        // skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        // Depth-first walk. Because instanceof sits in the loop condition, leaf views run zero
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
