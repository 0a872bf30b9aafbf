/*
 * Drives the app screen by screen inside Robolectric: each step moves the main clock, builds any
 * activity the current one started, and snapshots the visible texts. A quiet counter, reset on a
 * new screen or changed text, ends the loop once nothing changes, and the step count caps it. The
 * final screen's class and texts are printed.
 */
package android.decorate.bieshu.zyb.jiajuol.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.decorate.bieshu.zyb.jiajuol.com.pages.StartUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the app as a phone would, from its launcher
 * activity StartUpActivity with the app's own JApplication and the backend stand-in, lets the clock run on,
 * follows each screen the app opens, and prints the screen it lands on and the texts that screen shows.
 */
@RunWith(AppTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // setup runs create, start, resume and visible, so the first texts are already laid out.
        Activity activity = Robolectric.buildActivity(StartUpActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        // Steps of 100 ms on the app's clock (and a little real time for its background threads), until no
        // screen has opened and the texts shown have not changed for 4 s.
        for (int step = 0, quiet = 0; step < 600 && quiet < 40; step++, quiet++) {
            // Each step is 100 ms, so the 600-step cap is 60 s of app time and 40 quiet steps make
            // the 4 s; quiet rises in the loop header, so after a reset in the body it is 1 at the
            // next step.
            AppTestRunner.advance(100);
            // The real sleep gives executor threads time to post their results back to the main
            // looper, which advance alone does not wait for.
            Thread.sleep(30);
            // Taking the intent removes it from the queue, so each started screen is built once;
            // only the current activity's queue is read.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The activity type comes from the intent's component, so this expects an explicit
                // intent.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The earlier activity is left as is, not destroyed.
                activity = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            }
            List<String> now = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), now);
            // List equality also compares order, so the same texts in a new order count as a
            // change.
            if (!now.equals(texts)) {
                texts = now;
                quiet = 0;
            }
        }
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown also checks the ancestors, so a hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their text is gathered too; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, which fixes the order that the snapshots are compared
            // in.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
