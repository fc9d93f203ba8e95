package com.evretor.craft;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Shows a rectangle banner, then on tap loads an interstitial and moves to ToolsFragment2 once the
 * ad is closed or fails to load or to show.
 */
public class ToolsFragment1 extends AppCompatActivity {

    private IronSourceBannerLayout banner;
    private FrameLayout bannerContainer;
    private TextView startText;
    private ProgressBar loadingBar;

    // This function is automatically invoked when the activity of ToolsFragment1 is launched.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment);

        // Get references to the start text and the loading bar in the layout.
        startText = findViewById(R.id.startText);
        loadingBar = findViewById(R.id.loadingBar);
        // Set an OnClickListener on the start text to execute the code below when clicked.
        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if there is an internet connection. if there is, proceed with the code below.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                // A null active network counts as offline, so no ad request is made.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    initialize();
                } else {
                    // Show a toast message indicating no internet signal.
                    Toast.makeText(ToolsFragment1.this, "No internet signal.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The start text stays hidden behind the loading bar until the banner either loads or
        // fails. Both callbacks reveal it, so a failed banner never leaves the user stuck on the
        // loading bar.
        startText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);

        // Create banner ad and add it to container
        bannerContainer = findViewById(R.id.bannerContainer);
        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        // Index 0 puts the banner under any other children of the container.
        bannerContainer.addView(banner, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Show the start text and hide the loading bar once the banner has loaded
                startText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                startText.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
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

    private void initialize() {
        loadAd();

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
                    // The banner is released before this activity finishes.
                    IronSource.destroyBanner(banner);
                }
                // A load failure leads to the same screen as a closed ad, so the flow continues
                // without an interstitial.
                Intent intent = new Intent(ToolsFragment1.this, ToolsFragment2.class);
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
                    IronSource.destroyBanner(banner);
                }
                Intent intent = new Intent(ToolsFragment1.this, ToolsFragment2.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                // The interstitial ad was shown
            }

            // A failed show leads on like a closed ad.
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                // The interstitial ad failed to show
                onInterstitialAdClosed();
            }

            @Override
            public void onInterstitialAdClicked() {
                // The interstitial ad was clicked
            }
        });

        IronSource.loadInterstitial();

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

        // Release the banner and close this activity.
        if (banner != null) {
            // The banner is released after the default back handling and before the explicit
            // finish.
            IronSource.destroyBanner(banner);
        }
        finish();
    }
}
