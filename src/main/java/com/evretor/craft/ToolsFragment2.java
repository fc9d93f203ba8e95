package com.evretor.craft;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

// Shows a banner and moves on to ToolsFragment2b when the action view is clicked
public class ToolsFragment2 extends AppCompatActivity {

    /**
     * Hidden until the banner either loads or fails, so it cannot be tapped before the banner
     * request has settled.
     */
    private View actionView;
    private IronSourceBannerLayout banner;
    private FrameLayout bannerContainer;

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause to the ad SDK as well; onResume below is its counterpart.
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2);

        // Get a reference to the action view in the layout.
        actionView = findViewById(R.id.actionView);

        // Set an OnClickListener on the action view to execute the code below when clicked.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if there is an internet connection. if there is, proceed with the code below.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // A null active network counts as offline.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    initialize();
                } else {
                    // Show a toast message indicating no internet signal.
                    Toast.makeText(ToolsFragment2.this, "No internet signal.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both banner callbacks make the action view visible, so a failed banner still lets the
        // user continue.
        actionView.setVisibility(View.GONE);

        // Create banner ad and add it to container
        bannerContainer = findViewById(R.id.bannerContainer);
        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Show the action view once the banner has loaded
                actionView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                actionView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdClicked() {}

            @Override
            public void onBannerAdLeftApplication() {}

            @Override
            public void onBannerAdScreenPresented() {}

            @Override
            public void onBannerAdScreenDismissed() {}
        });

        IronSource.loadBanner(banner);
    }

    /**
     * No interstitial is requested here: the banner is released and the user goes straight to
     * ToolsFragment2b.
     */
    private void initialize() {
        if (banner != null) {
            IronSource.destroyBanner(banner);
        }
        // Start a new intent to navigate to the ToolsFragment2b activity
        Intent intent = new Intent(this, ToolsFragment2b.class);
        // Start the new activity.
        startActivity(intent);
        // Finish the current activity. This will remove the current activity from the activity stack,
        // so that the user cannot return to it by pressing the back button.
        finish();
    }

    // Loads an interstitial ad and shows it as soon as it is ready.
    private void loadAd() {

        // The listener is set before loadInterstitial so the ready and failure callbacks reach
        // this activity.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // The interstitial ad was loaded successfully
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // The interstitial ad failed to load
                if (banner != null) {
                    IronSource.destroyBanner(banner);
                }
                // A load failure leads to the same screen as a closed ad.
                Intent intent = new Intent(ToolsFragment2.this, ToolsFragment2b.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onInterstitialAdOpened() {
                // The interstitial ad was opened
            }

            @Override
            public void onInterstitialAdClosed() {
                // The interstitial ad was closed
                if (banner != null) {
                    // The banner is released before moving on, since this activity finishes.
                    IronSource.destroyBanner(banner);
                }
                Intent intent = new Intent(ToolsFragment2.this, ToolsFragment2b.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // The interstitial ad was shown
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // The interstitial ad failed to show
            }

            @Override
            public void onInterstitialAdClicked() {
                // The interstitial ad was clicked
            }
        });

        IronSource.loadInterstitial();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the resume to the ad SDK, matching the onPause call above.
        IronSource.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Rotation or the system may destroy this screen outside the paths above.
        if (banner != null) {
            IronSource.destroyBanner(banner);
        }
        super.onDestroy();
    }

    // This function is automatically invoked when the back button is pressed on the device running the app.
    @Override
    public void onBackPressed() {
        // Invoke the superclass's onBackPressed() method to ensure that other back button behavior works as expected.
        super.onBackPressed();
        // Release the banner.
        if (banner != null) {
            // The banner is released before leaving, because this activity finishes below.
            IronSource.destroyBanner(banner);
        }

        // Navigate back to the ToolsFragment1 screen and close this activity.
        Intent intent = new Intent(this, ToolsFragment1.class);
        // ToolsFragment1 finishes itself before opening this screen, so nothing is left on the
        // stack to go back to. A new ToolsFragment1 is started instead.
        startActivity(intent);
        finish();
    }
}
