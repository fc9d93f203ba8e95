/*
 * Tests ToolsFragment2c. Continue leads, through the interstitial answer, to a loading dialog that
 * after three seconds shows success and two more views. The dialog's continue opens
 * ToolsFragment3. Rating stores rate=1 in shared preferences and opens the store, with a web link
 * used when no app takes the market link. After rating, continue skips the dialog. loadedDialog()
 * runs the steps these tests share and checks both dialog states on the way.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertOpens;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.install;
import static com.evretor.craft.Screens.next;
import static com.evretor.craft.Screens.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragment2cTest {

    private static final String STORE_PAGE = "details?id=" + BuildConfig.APPLICATION_ID;

    /** Continue, through the interstitial, to the dialog, and its three seconds of loading. */
    private static Dialog loadedDialog(ToolsFragment2c screen) {
        click(screen, R.id.ueerery7);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Right after the click the dialog shows its loading text, with one view gone and another
        // invisible; both are expected to be visible after three seconds.
        assertEquals("Loading Mod...", ((TextView) dialog.findViewById(R.id.qwrrrqqrqw)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.erouqyurtyiueuyiwuuww).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tyiyuouipu).getVisibility());

        // The dialog changes at three seconds of looper time; waitSeconds runs the task that is
        // due then.
        waitSeconds(3);
        assertEquals("Successfully Loaded!", ((TextView) dialog.findViewById(R.id.qwrrrqqrqw)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.erouqyurtyiueuyiwuuww).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tyiyuouipu).getVisibility());
        return dialog;
    }

    @Test
    public void loadedDialogContinuesToDownload() {
        ToolsFragment2c screen = Robolectric.buildActivity(ToolsFragment2c.class).setup().get();
        Dialog dialog = loadedDialog(screen);

        // The dialog's continue button shares its id with the screen's, and findViewById on the
        // dialog picks the dialog's.
        dialog.findViewById(R.id.ueerery7).performClick();
        assertFalse(dialog.isShowing());
        assertOpens(screen, ToolsFragment3.class);
    }

    @Test
    public void ratingOpensStoreOnceThenContinueSkipsTheDialog() {
        ToolsFragment2c screen = Robolectric.buildActivity(ToolsFragment2c.class).setup().get();
        Dialog dialog = loadedDialog(screen);

        dialog.findViewById(R.id.afddfqew463areths498).performClick();
        // The rating is stored as an int under rate in the keetqee preferences; getInt's default
        // of 0 makes the assertion fail if nothing was written.
        assertEquals(1, screen.getSharedPreferences("keetqee", Context.MODE_PRIVATE).getInt("rate", 0));
        Intent rate = next(screen);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://" + STORE_PAGE, rate.getDataString());

        click(screen, R.id.ueerery7);
        // With rate stored, continue is expected to go straight on: the latest dialog is still the
        // earlier one, so no new dialog was shown.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertOpens(screen, ToolsFragment3.class);
    }

    @Test
    public void ratingWithoutStoreAppOpensStoreWebPage() {
        ToolsFragment2c screen = Robolectric.buildActivity(ToolsFragment2c.class).setup().get();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the market link fails here and the assertion below expects the http store link instead.
        shadowOf(screen.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        // Only a browser for http is registered, so the market: intent resolves to nothing while
        // the http one resolves.
        install(screen, "org.example.browser", web);

        loadedDialog(screen).findViewById(R.id.afddfqew463areths498).performClick();
        assertEquals("http://play.google.com/store/apps/" + STORE_PAGE, next(screen).getDataString());
    }

    @Test
    public void backOpensScreen2b() {
        ToolsFragment2c screen = Robolectric.buildActivity(ToolsFragment2c.class).setup().get();
        screen.onBackPressed();
        assertOpens(screen, ToolsFragment2b.class);
    }
}
