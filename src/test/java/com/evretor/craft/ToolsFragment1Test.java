/*
 * Tests the welcome screen, ToolsFragment1. After the stub's banner answer has run, the start text
 * shows and the loading bar is gone. Start then goes on to ToolsFragment2 and finishes, or shows a
 * toast and stays when the network is down. The stub never fills an ad, so only the no-ad paths
 * are covered.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertOpens;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.idle;
import static com.evretor.craft.Screens.next;
import static com.evretor.craft.Screens.offline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragment1Test {

    @Test
    public void bannerRevealsStartWhichLeadsThroughInterstitialToSecondScreen() {
        ToolsFragment1 welcome = Robolectric.buildActivity(ToolsFragment1.class).setup().get();
        // Delivers the banner's posted no-fill answer; the visibility checks below depend on it
        // having run.
        idle();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.startText).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.loadingBar).getVisibility());

        click(welcome, R.id.startText);
        assertOpens(welcome, ToolsFragment2.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void offlineStartToastsAndStays() {
        ToolsFragment1 welcome = Robolectric.buildActivity(ToolsFragment1.class).setup().get();
        idle();
        // offline() comes after setup, so the screen loads online and only the start click finds
        // no network.
        offline();

        click(welcome, R.id.startText);
        assertEquals("No internet signal.", ShadowToast.getTextOfLatestToast());
        assertNull(next(welcome));
    }
}
