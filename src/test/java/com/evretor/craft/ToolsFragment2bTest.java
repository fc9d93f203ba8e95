/*
 * Tests ToolsFragment2b. Continue goes on to ToolsFragment2c and finishes the screen. The back
 * control returns to ToolsFragment2 only while a network is up. More apps sends a view intent for
 * the developer's store page. Each test builds a fresh activity through open().
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertOpens;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.next;
import static com.evretor.craft.Screens.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragment2bTest {

    /**
     * setup() takes the activity to resumed without idling, so ad answers posted during creation
     * run only when a later click idles.
     */
    private static ToolsFragment2b open() {
        return Robolectric.buildActivity(ToolsFragment2b.class).setup().get();
    }

    @Test
    public void continueGoesThroughInterstitialToScreen2c() {
        ToolsFragment2b screen = open();
        click(screen, R.id.ueerery7);
        assertOpens(screen, ToolsFragment2c.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backControlNeedsNetwork() {
        ToolsFragment2b online = open();
        click(online, R.id.yuiereryyiere);
        assertOpens(online, ToolsFragment2.class);

        offline();
        // A second activity is built after offline(), so its back control finds no network; next()
        // reads only the intents this activity started.
        ToolsFragment2b offline = open();
        click(offline, R.id.yuiereryyiere);
        assertEquals("No internet signal.", ShadowToast.getTextOfLatestToast());
        assertNull(next(offline));
    }

    @Test
    public void moreAppsOpensDevelopersStorePage() {
        ToolsFragment2b screen = open();
        click(screen, R.id.wuopypypi);
        Intent store = next(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the prefix is checked, so the developer id in the link is left free.
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }
}
