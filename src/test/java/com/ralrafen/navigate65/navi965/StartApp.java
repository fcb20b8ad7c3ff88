/*
 * Starts MainActivity to resumed, runs posted work, then walks the view tree under R.id.container
 * and prints each visible TextView's text that is not empty. print skips invisible or gone views
 * and their children, and adds two spaces of indent only for a group that has an id.
 */
package com.ralrafen.navigate65.navi965;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Starts MainActivity to resumed in Robolectric and prints
 * what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what setup posted, so the printed tree matches what the home screen shows.
        shadowOf(getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + " resumed; the home screen shows:");
        print(activity.findViewById(R.id.container), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // A TextView with text is printed and not walked any further; an empty TextView is neither
        // printed nor walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Groups without an id add no indent, so layout wrappers do not deepen the output.
                print(group.getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
