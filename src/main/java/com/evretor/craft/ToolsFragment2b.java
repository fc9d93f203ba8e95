/*
 * Second screen of a tools flow: it shows a rectangle banner and, after a tap made while the
 * network is connected, requests a full-screen interstitial whose outcome forwards to
 * ToolsFragment2c, while the back path returns to ToolsFragment2. onCreate wires three buttons and
 * starts the banner load; the proceed button goes through initialize and loadAd, which registers
 * the interstitial listener before asking for a load. The banner field is shared by the exit
 * paths, each of which destroys it before starting the next screen and finishing. The pause and
 * resume callbacks forward to the IronSource SDK.
 */
package com.evretor.craft;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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

public class ToolsFragment2b extends AppCompatActivity {



    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume to IronSource lets the SDK follow which activity is in the
        // foreground; onResume makes the matching call.
        IronSource.onPause(this);
    }



    /**
     * Created once in onCreate; each exit path destroys it before leaving the screen.
     */
    private IronSourceBannerLayout banner;
    /**
     * Hidden at first and revealed when the banner either loads or fails, so it appears in both
     * outcomes.
     */
    private View adPlaceholder;
    private FrameLayout bannerContainer;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2b);

        adPlaceholder = findViewById(R.id.oiuoiuoiyty);

        // Proceeds only while an active network reports connected; a null active network, as with
        // no connection at all, takes the toast branch and nothing is loaded.
        findViewById(R.id.ueerery7).setOnClickListener(v -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                initialize();
            } else {
                Toast.makeText(ToolsFragment2b.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        // The back button is gated on connectivity the same way, so with no network it only shows
        // the toast and the screen stays.
        findViewById(R.id.yuiereryyiere).setOnClickListener(v ->{
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                onBackPressed();
            } else {
                Toast.makeText(ToolsFragment2b.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        // Opens a store developer page through whatever app handles the view intent.
        findViewById(R.id.wuopypypi).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
        });









        adPlaceholder.setVisibility(View.GONE);

        bannerContainer = findViewById(R.id.qiqiqiiiqiq);

        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // Index 0 makes the banner the container's first child, so in the frame it is drawn
        // beneath any later children, at full width and as tall as its content.
        bannerContainer.addView(banner, 0, params);

        // Both loaded and failed reveal the placeholder; the other banner events are ignored.
        banner.setBannerListener(new BannerListener() {
            @Override public void onBannerAdLoaded() {
                adPlaceholder.setVisibility(View.VISIBLE);
            }
            @Override public void onBannerAdLoadFailed(IronSourceError error) {
                adPlaceholder.setVisibility(View.VISIBLE);
            }
            @Override public void onBannerAdClicked() {}
            @Override public void onBannerAdScreenPresented() {}
            @Override public void onBannerAdScreenDismissed() {}
            @Override public void onBannerAdLeftApplication() {}
        });

        IronSource.loadBanner(banner);





    }


    /**
     * Each call goes through loadAd, which replaces the SDK-wide interstitial listener and
     * requests a new load.
     */
    private void initialize() {
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }



    private void loadAd() {
        // Only the outcome of this interstitial moves the user on. Failing to load, closing it or
        // failing to show it opens ToolsFragment2c and finishes this screen.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Shows as soon as the ad is ready, so the wait between the tap and the
                // interstitial is just the load time.
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                if (banner != null) IronSource.destroyBanner(banner);
                startActivity(new Intent(ToolsFragment2b.this, ToolsFragment2c.class));
                finish();
            }

            @Override
            public void onInterstitialAdOpened() {}

            @Override
            public void onInterstitialAdClosed() {
                if (banner != null) IronSource.destroyBanner(banner);
                startActivity(new Intent(ToolsFragment2b.this, ToolsFragment2c.class));
                finish();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {}

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                // Reuses the close handler so a failed show leaves the same way as a closed ad.
                onInterstitialAdClosed();
            }

            @Override
            public void onInterstitialAdClicked() {}
        });

        // The listener is registered before this load so the ready or failed callback reaches it.
        IronSource.loadInterstitial();
    }





    @Override
    protected void onDestroy() {
        // Rotation or the system may destroy this screen outside the button and back paths.
        if (banner != null) IronSource.destroyBanner(banner);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes this activity; the banner is then destroyed,
        // ToolsFragment2 is started explicitly and finish is called again.
        super.onBackPressed();
        if (banner != null) IronSource.destroyBanner(banner);
        startActivity(new Intent(this, ToolsFragment2.class));
        finish();
    }
}
