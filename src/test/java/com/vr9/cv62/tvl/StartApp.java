package com.vr9.cv62.tvl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android would (Robolectric creates the App from the manifest), opens the
 * launcher activity, follows it to the page it opens and prints what that page shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** Opens the launcher activity and returns the controller of the page it hands on to. */
    public static ActivityController<Activity> launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Activity> launcher = start(intent).pause();
        ActivityController<Activity> page = start(shadowOf(launcher.get()).getNextStartedActivity());
        launcher.stop().destroy();
        return page;
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> start(Intent intent) throws Exception {
        Class<Activity> page = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity page = launch().get();
        System.out.println("Showing " + page.getClass().getSimpleName() + ":");
        print(page.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String shown = view.getVisibility() == View.VISIBLE ? "visible" : view.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText().toString().replace("\n", "\\n") + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + shown + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
