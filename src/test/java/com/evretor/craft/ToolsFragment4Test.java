/*
 * Tests ToolsFragment4, the activation screen. Six parts activate through dialogs as on the
 * download screen, and install shows a toast until all six are done. Once they are, install either
 * says the game is missing or sends a view intent for an application/mcaddon content URI. The
 * bytes behind that URI must match the bundled asset. Back opens ToolsFragment3.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertOpens;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.completeParts;
import static com.evretor.craft.Screens.idle;
import static com.evretor.craft.Screens.install;
import static com.evretor.craft.Screens.next;
import static com.evretor.craft.Screens.waitSeconds;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragment4Test {

    /**
     * Builds the screen and completes all six parts, the state install needs before it looks for
     * the game.
     */
    private static ToolsFragment4 activated() {
        ToolsFragment4 screen = Robolectric.buildActivity(ToolsFragment4.class).setup().get();
        completeParts(screen, R.id.eryeue1, R.id.terurt2, R.id.yiti3, R.id.uititi4, R.id.tyuitir5, R.id.rtyewry6);
        return screen;
    }

    /**
     * Reads a stream to its end and closes it; try-with-resources closes it even when reading
     * throws.
     */
    private static byte[] bytes(InputStream in) throws Exception {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void installNeedsAllSixParts() {
        ToolsFragment4 screen = Robolectric.buildActivity(ToolsFragment4.class).setup().get();
        // No part is done yet, so install only shows its toast and starts nothing.
        click(screen, R.id.yttyewwq7);
        assertEquals("Install all parts required", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));
    }

    @Test
    public void partActivatesThroughItsDialog() {
        ToolsFragment4 screen = Robolectric.buildActivity(ToolsFragment4.class).setup().get();
        click(screen, R.id.eryeue1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.pppuuiiiiuyyuio);
        Button action = dialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);
        assertEquals("Activate the mod", message.getText().toString());
        assertEquals("Activate", action.getText().toString());

        action.performClick();
        idle();
        assertEquals("Activating Mod...", message.getText().toString());
        waitSeconds(2);
        assertEquals("The activation has been completed!", message.getText().toString());
        assertEquals("Done", ((Button) screen.findViewById(R.id.eryeue1)).getText().toString());
    }

    /**
     * One test for both answers: FileProvider keeps its roots for the process, and Robolectric
     * gives every test a data folder of its own. The second install also finds the cache folder
     * that the first one made; the third finds it cleared while the files-dir copy stays.
     */
    @Test
    public void installHandsTheAddOnToTheGameOrSaysItIsNotFound() throws Exception {
        ToolsFragment4 screen = activated();
        click(screen, R.id.yttyewwq7);
        // With no app that views application/mcaddon, install shows this toast and starts nothing.
        assertEquals("Cannot activate, Minecraft is not found on device.", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen));

        // Registers an app whose activity views application/mcaddon, so the same install click can
        // now resolve.
        install(screen, "org.example.game", IntentFilter.create(Intent.ACTION_VIEW, "application/mcaddon"));

        click(screen, R.id.yttyewwq7);
        Intent sent = next(screen);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("application/mcaddon", sent.getType());
        // The grant flag lets the receiving app read the content URI without a permission of its
        // own.
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = sent.getData();
        assertEquals("content", uri.getScheme());
        // The authority is the application id plus .provider, the FileProvider that the content
        // resolver below reads through.
        assertEquals(BuildConfig.APPLICATION_ID + ".provider", uri.getAuthority());
        byte[] asset = bytes(screen.getAssets().open("editiongamesystem.mcaddon"));
        // Comparing the bytes checks that the file behind the URI is a full copy of the asset, not
        // only that some URI was sent.
        assertArrayEquals(asset, bytes(screen.getContentResolver().openInputStream(uri)));

        File cached = new File(screen.getCacheDir(), "editiongamesystem");
        // File.delete removes only empty folders, so the files go first and then the folder; the
        // next install must work with the cache gone.
        for (File file : cached.listFiles()) {
            file.delete();
        }
        cached.delete();
        click(screen, R.id.yttyewwq7);
        // next() already took the second install's intent above, so this reads the third's.
        assertArrayEquals(asset, bytes(screen.getContentResolver().openInputStream(next(screen).getData())));
    }

    @Test
    public void backOpensDownload() {
        ToolsFragment4 screen = Robolectric.buildActivity(ToolsFragment4.class).setup().get();
        screen.onBackPressed();
        // Nothing idles here, so the back press must start ToolsFragment3 directly.
        assertOpens(screen, ToolsFragment3.class);
    }
}
