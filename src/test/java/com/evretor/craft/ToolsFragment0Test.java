/*
 * Tests ToolsFragment0, the launcher. Once the stub's posted init answer runs, it starts
 * ToolsFragment1 and finishes. With no network it shows a toast, an offline text and a retry
 * button, and starts nothing. Retry checks the network again and, once a network is there, hides
 * those views and goes on.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The start: the README's start command runs the first test, the launcher through the ad SDK's init. */
@RunWith(RobolectricTestRunner.class)
public class ToolsFragment0Test {

    @Test
    public void launcherInitialisesAdsThenOpensWelcome() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so this checks which
        // activity the system would start, not only that ToolsFragment0 exists.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(ToolsFragment0.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume with the launcher intent as
        // its intent.
        ToolsFragment0 start = Robolectric.buildActivity(ToolsFragment0.class, launch).setup().get();
        // Runs the init completion the stub posted; the screen change asserted below is expected
        // only after it.
        idle();

        assertOpens(start, ToolsFragment1.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void offlineShowsRetryThatChecksAgain() {
        // offline() comes before the activity is built, so its first network check already finds
        // none.
        offline();
        ToolsFragment0 start = Robolectric.buildActivity(ToolsFragment0.class).setup().get();
        idle();

        assertEquals("No internet signal.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.findViewById(R.id.offlineText).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.retryButton).getVisibility());
        assertNull(next(start));

        ConnectivityManager cm = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Restores a connected Wi-Fi network before retry; the shadow keeps it until the test
        // ends.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // click() idles after retry, so anything retry posts, such as another init answer, has run
        // before the visibility checks.
        click(start, R.id.retryButton);

        assertEquals(View.GONE, start.findViewById(R.id.offlineText).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.retryButton).getVisibility());
        assertOpens(start, ToolsFragment1.class);
    }
}
