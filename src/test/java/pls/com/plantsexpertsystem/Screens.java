/*
 * Helpers that open screens the way a user reaches them and wait out asynchronous work. fromMenu
 * starts from the start screen, clicks a menu item and builds the activity from the intent that
 * click started. settle polls a condition until it holds, and snackbar returns the shown
 * snackbar's text, or null when there is none.
 */
package pls.com.plantsexpertsystem;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import pls.com.plantsexpertsystem.UIs.HelpPlants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: from the start screen, through taps, letting its threads finish.
 */
final class Screens {

    static HelpPlants start() {
        return Robolectric.buildActivity(HelpPlants.class).setup().get();
    }

    //opens a screen from the start screen's menu
    static <T extends Activity> ActivityController<T> fromMenu(int itemId, Class<T> screen) {
        HelpPlants start = start();
        shadowOf(start).clickMenuItem(itemId);
        return Robolectric.buildActivity(screen, shadowOf(start).getNextStartedActivity()).setup();
    }

    //runs the main looper, with time passing, until the condition holds
    static void settle(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, each a 10 ms real sleep plus 20 ms of looper time, which is about 3
        // s of wall clock. The sleep lets other threads progress, and advancing the looper runs
        // posted and delayed callbacks.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("the screen did not get there in time", condition.getAsBoolean());
    }

    static String snackbar(Activity activity) {
        TextView text = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
