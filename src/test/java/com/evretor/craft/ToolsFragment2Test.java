/*
 * Tests ToolsFragment2: once the stub's banner answer has run, the action view shows and opens
 * ToolsFragment2b, and back opens ToolsFragment1 instead of only closing the screen.
 */
package com.evretor.craft;

import static com.evretor.craft.Screens.assertOpens;
import static com.evretor.craft.Screens.click;
import static com.evretor.craft.Screens.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragment2Test {

    @Test
    public void bannerRevealsActionViewWhichOpensScreen2b() {
        ToolsFragment2 screen = Robolectric.buildActivity(ToolsFragment2.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.actionView).getVisibility());

        click(screen, R.id.actionView);
        assertOpens(screen, ToolsFragment2b.class);
    }

    @Test
    public void backOpensWelcome() {
        ToolsFragment2 screen = Robolectric.buildActivity(ToolsFragment2.class).setup().get();
        // Nothing idles here, so ToolsFragment1 must be started inside onBackPressed itself, not
        // from a posted ad answer.
        screen.onBackPressed();
        assertOpens(screen, ToolsFragment1.class);
    }
}
