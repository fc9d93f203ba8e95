/*
 * Helpers for the screen tests, built on Robolectric shadows and the one main looper that the app
 * and the ad stub both post to. offline() and install() change what the test device has, idle()
 * and waitSeconds() run posted and delayed tasks, and next() and assertOpens() read the intent an
 * activity started. click() and completeParts() idle after each click, so callers can assert on
 * results that come through a posted ad answer.
 */
package com.evretor.craft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the screens' tests share: the network switch, the main looper and the next screen. */
final class Screens {
    private Screens() {
    }

    /**
     * Clears the active network on the application's ConnectivityManager shadow, so later
     * connectivity checks find none for the rest of the current test.
     */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs what the ad stand-in posted: its answers come later, as the SDK's do. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitSeconds(int seconds) {
        // Moves the paused main looper's clock forward and runs every task due by then, so the
        // screens' two- and three-second steps happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets the stub's posted answers run, so anything a click leads to
        // through an ad callback has happened before the caller asserts.
        idle();
    }

    /** Takes each part through its dialog: the action, its two seconds, then "Ok". */
    static void completeParts(Activity screen, int... parts) {
        for (int part : parts) {
            click(screen, part);
            // This is the dialog the part click just opened; a part whose dialog waits for an
            // interstitial answer still has it here, because click() idled first.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The same button first starts the action and, once the two seconds have passed,
            // closes the dialog as "Ok".
            dialog.findViewById(R.id.ppoopiutrrtfuiiuytrew).performClick();
            idle();
            waitSeconds(2);
            dialog.findViewById(R.id.ppoopiutrrtfuiiuytrew).performClick();
        }
    }

    /** Registers another app's activity for the filter, as if that app were installed. */
    static void install(Activity screen, String app, IntentFilter filter) {
        ComponentName activity = new ComponentName(app, app + ".Main");
        // Resolving an implicit intent through startActivity matches only filters with the default
        // category, so without it the registered app would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Activity activity, Class<?> screen) {
        Intent next = next(activity);
        // A null next intent compares as null, so the assertion fails and names the expected class
        // instead of throwing a NullPointerException.
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
