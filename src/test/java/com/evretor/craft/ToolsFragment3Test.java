/*
 * Tests ToolsFragment3, the download screen. Each of six part buttons opens a dialog whose action
 * button downloads for two seconds, turns the part's button to Done and then closes the dialog.
 * Continue shows a toast until all six parts are done and then opens ToolsFragment4. The back
 * control opens ToolsFragment2c. Every part after the first waits for the interstitial answer
 * before its dialog opens.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertOpens;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.completeParts;
import static com.evretor.craft.Screens.idle;
import static com.evretor.craft.Screens.next;
import static com.evretor.craft.Screens.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragment3Test {

    @Test
    public void continueNeedsAllSixParts() {
        ToolsFragment3 screen = Robolectric.buildActivity(ToolsFragment3.class).setup().get();
        // Five of the six parts, leaving out the sixth, are enough to get the refusal toast.
        completeParts(screen, R.id.ewrrewewr1, R.id.tryrtewr2, R.id.iuiouoi3, R.id.tyiuoiuoi4, R.id.etry5);

        click(screen, R.id.ueerery7);
        assertEquals("Import all parts required", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
    }

    @Test
    public void partDownloadsThroughItsDialog() {
        ToolsFragment3 screen = Robolectric.buildActivity(ToolsFragment3.class).setup().get();
        // The first part is clicked without idling, since its dialog is expected to open at once.
        screen.findViewById(R.id.ewrrewewr1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.pppuuiiiiuyyuio);
        Button action = dialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);
        idle();
        assertEquals("Download the mod", message.getText().toString());
        assertEquals("Download", action.getText().toString());

        action.performClick();
        idle();
        assertEquals("Downloading Mod...", message.getText().toString());
        assertEquals(View.GONE, action.getVisibility());

        // Two seconds of looper time bring the completed state, and the part's button on the
        // screen, not in the dialog, reads Done.
        waitSeconds(2);
        assertEquals("The download has been completed!", message.getText().toString());
        assertEquals("Ok", action.getText().toString());
        assertEquals("Done", ((Button) screen.findViewById(R.id.ewrrewewr1)).getText().toString());

        // A second click on the same button, which now reads Ok, closes the dialog.
        action.performClick();
        assertFalse(dialog.isShowing());

        // Parts 2 to 6 open their dialog only once the interstitial has answered.
        screen.findViewById(R.id.tryrtewr2).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        idle();
        // After idle() the stub's posted interstitial answer has run, and the second part's new
        // dialog is now the latest.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void allSixPartsLeadThroughInterstitialToActivation() {
        ToolsFragment3 screen = Robolectric.buildActivity(ToolsFragment3.class).setup().get();
        // All six parts; completeParts idles after each click, so the dialogs of the later parts
        // exist when they are read.
        completeParts(screen, R.id.ewrrewewr1, R.id.tryrtewr2, R.id.iuiouoi3, R.id.tyiuoiuoi4, R.id.etry5, R.id.ute6);

        click(screen, R.id.ueerery7);
        assertOpens(screen, ToolsFragment4.class);
    }

    @Test
    public void backControlOpensScreen2c() {
        ToolsFragment3 screen = Robolectric.buildActivity(ToolsFragment3.class).setup().get();
        click(screen, R.id.yuiereryyiere);
        assertOpens(screen, ToolsFragment2c.class);
    }
}
