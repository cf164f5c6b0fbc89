/*
 * Runs the app's launcher activity under Robolectric and prints its screen as text, either from
 * main or as a JUnit test. main runs the class through JUnitCore, prints each failure's trace to
 * standard error, and exits with 1 on any failure or 0 otherwise. start finds the launcher class
 * through the launch intent, builds it through setup and hands its decor view to print, which
 * walks the view tree depth first.
 */
package com.dalnovik.bedtime.stories.kidsstories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's launcher activity in Robolectric, the app's host here, and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName gives a Class<?>, so the cast is unchecked. The component of a launch
        // intent names an activity, which buildActivity then creates.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        print(Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView());
    }

    /** Prints each shown text, and an image's description in brackets. */
    static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        }
        // The loop condition stops at once for a view that is not a ViewGroup, so such a view
        // prints only itself. A TextView with empty text prints nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
