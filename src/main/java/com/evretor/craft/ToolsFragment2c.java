/*
 * Third screen of the flow: like the previous one it shows a rectangle banner and, after a tap
 * made while the network is connected, requests an interstitial, but the three interstitial
 * outcomes that end in a handler (failed load, close, failed show) go through showLoadingDialog
 * instead of leaving directly. That method reads an integer flag from a private preferences file.
 * When the flag is 0, a non-cancelable dialog shows a loading message, switches to a finished
 * state after 3000 ms and then offers a continue button to ToolsFragment3 and a rate button that
 * sets the flag to 1 and opens the store listing. Once the flag is 1 the dialog is skipped, and
 * back returns to ToolsFragment2b.
 */
package com.evretor.craft;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.Objects;

public class ToolsFragment2c extends AppCompatActivity {




    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to IronSource; onResume makes the matching resume call.
        IronSource.onPause(this);
    }





    /**
     * Assigned only inside showLoadingDialog, so it stays null until an interstitial outcome
     * arrives; onDestroy relies on the null check for the dialog.
     */
    private TextView loadingText;
    private Dialog loadingDialog;
    private IronSourceBannerLayout banner;
    private View adPlaceholder;
    private FrameLayout bannerContainer;
    /**
     * Holds the rate flag that decides whether the dialog is shown; being stored in preferences,
     * it survives app restarts.
     */
    private SharedPreferences prefs;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment2c);



        adPlaceholder = findViewById(R.id.oiuoiuoiyty);

        // Opened in onCreate, before any tap can lead to showLoadingDialog, which reads from it.
        prefs = getSharedPreferences("keetqee", MODE_PRIVATE);

        // Same connectivity gate as the previous screen: a null or disconnected network shows a
        // toast instead of loading.
        findViewById(R.id.ueerery7).setOnClickListener(v -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                initialize();
            } else {
                Toast.makeText(ToolsFragment2c.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        // With no network the back button does nothing but show the toast.
        findViewById(R.id.yuiereryyiere).setOnClickListener(v ->{
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                onBackPressed();
            } else {
                Toast.makeText(ToolsFragment2c.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.wuopypypi).setOnClickListener(v -> {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev")));
        });



        //BANNER


        adPlaceholder.setVisibility(View.GONE);

        bannerContainer = findViewById(R.id.qiqiqiiiqiq);

        // Created here and destroyed on whichever path leaves the screen: the dialog's continue
        // button, the already-rated branch, back, or onDestroy.
        banner = IronSource.createBanner(this, ISBannerSize.RECTANGLE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );

        // Index 0 makes the banner the container's first child, so in the frame it is drawn
        // beneath any later children.
        bannerContainer.addView(banner, 0, params);

        // The placeholder is shown whether the banner loads or fails.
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


    private void initialize() {
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }



    private void loadAd() {
        // Each tap replaces the SDK-wide interstitial listener before requesting the load.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // Shows immediately once ready; closing the ad then leads to the dialog.
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // A load failure, a closed interstitial and a failed show take the same path: the
                // dialog, or ToolsFragment3 directly if already rated.
                showLoadingDialog();
            }

            @Override
            public void onInterstitialAdOpened() {}

            @Override
            public void onInterstitialAdClosed() {
                showLoadingDialog();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {}

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                showLoadingDialog();
            }

            @Override
            public void onInterstitialAdClicked() {}
        });

        IronSource.loadInterstitial();
    }


    private void showLoadingDialog() {

        // A missing key reads as 0, so a fresh install sees the dialog; 1 is written only by the
        // rate button below.
        int rate = prefs.getInt("rate", 0);
        if (rate == 0) {

            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.tools_alert);
            // Not cancelable, so back or an outside tap cannot dismiss it; the user leaves only
            // through its two buttons.
            loadingDialog.setCancelable(false);

            // Initial state: the first view visible, the second gone and the third invisible; the
            // invisible one keeps its layout space while the gone one collapses.
            loadingDialog.findViewById(R.id.qqoorrrr).setVisibility(View.VISIBLE);
            loadingDialog.findViewById(R.id.erouqyurtyiueuyiwuuww).setVisibility(View.GONE);
            loadingDialog.findViewById(R.id.tyiyuouipu).setVisibility(View.INVISIBLE);

            loadingText = loadingDialog.findViewById(R.id.qwrrrqqrqw);

            loadingText.setText("Loading Mod...");

            // After 3000 ms the state flips: the first view hides, the text changes and both other
            // views appear; only then are the button listeners attached.
            new Handler().postDelayed(() -> {
                loadingDialog.findViewById(R.id.qqoorrrr).setVisibility(View.INVISIBLE);
                loadingText.setText("Successfully Loaded!");
                loadingDialog.findViewById(R.id.erouqyurtyiueuyiwuuww).setVisibility(View.VISIBLE);
                loadingDialog.findViewById(R.id.tyiyuouipu).setVisibility(View.VISIBLE);

                // Looked up in the dialog, not the activity, although the id matches the
                // activity's proceed button.
                loadingDialog.findViewById(R.id.ueerery7).setOnClickListener(v -> {
                    loadingDialog.dismiss();
                    if (banner != null) IronSource.destroyBanner(banner);
                    startActivity(new Intent(this, ToolsFragment3.class));
                    finish();
                });

                // Rating dismisses the dialog and stores the flag but keeps this screen open; the
                // next interstitial outcome then goes straight to ToolsFragment3.
                loadingDialog.findViewById(R.id.afddfqew463areths498).setOnClickListener(v -> {
                    loadingDialog.dismiss();
                    prefs.edit().putInt("rate", 1).apply();
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    // NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK
                    // with NEW_DOCUMENT opens it as a separate task.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // If no app handles the market scheme, the same listing is opened as a web
                    // page instead.
                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }

                });

            }, 3000);

            loadingDialog.show();
            // The window is fetched after show; a transparent background leaves only the layout's
            // own drawing visible, and requireNonNull throws if there is no window.
            Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            // Width is 91.1% of the screen, truncated: on a 1080 px wide screen 1080 × 0.911 =
            // 983.88, giving 983 px; the height follows the content.
            int dialogWidth = (int) (screenWidth * 0.911);

            loadingDialog.getWindow().setLayout(dialogWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

        } else {
            // Already rated: the dialog is skipped and the flow moves on directly.
            if (banner != null) IronSource.destroyBanner(banner);
            startActivity(new Intent(ToolsFragment2c.this, ToolsFragment3.class));
            finish();
        }




    }





    @Override
    protected void onDestroy() {
        // Rotation or the system may destroy this screen while the dialog is open.
        if (loadingDialog != null) loadingDialog.dismiss();
        if (banner != null) IronSource.destroyBanner(banner);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes this activity; the banner is then destroyed and
        // ToolsFragment2b started, stepping the flow back one screen.
        super.onBackPressed();
        if (banner != null) IronSource.destroyBanner(banner);
        startActivity(new Intent(this, ToolsFragment2b.class));
        finish();
    }
}
