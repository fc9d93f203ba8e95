/*
 * Runs a screen of six "part" buttons and a continue button that gate progress behind interstitial
 * and banner ads and a simulated download. Clicking a part records it in selectedPart and, if
 * online, opens the download dialog: part 1 opens it directly, and parts 2–6 go through afterClick
 * and loadAd first. The dialog's action button runs loadAdForDownload, which ends in
 * showDownloadProgress, and after two seconds that marks the recorded part done. The done flags,
 * selectedPart and the dialog view fields are shared by these callbacks. Continue opens
 * ToolsFragment4 only when all six flags are set.
 */
package com.evretor.craft;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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

import java.util.Objects;

/**
 * Every ad step here calls IronSource.setInterstitialListener before loadInterstitial, so
 * whichever flow ran last decides what happens when the interstitial finishes.
 */
public class ToolsFragment3 extends AppCompatActivity {

    /**
     * Forwards the pause to the IronSource SDK, matching the IronSource.onResume call in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * The six part buttons are relabelled "Done" by showDownloadProgress; continueButton checks
     * the matching flags.
     */
    private Button part1Button, part2Button, part3Button, part4Button, part5Button, part6Button, continueButton;
    /**
     * Each flag is only ever set to true, in showDownloadProgress, and nothing here resets it, so
     * a finished part stays finished for the life of this activity.
     */
    private boolean part1Done = false, part2Done = false, part3Done = false, part4Done = false, part5Done = false, part6Done = false;
    /**
     * These four views are reassigned each time showDownloadDialog builds a new dialog, so
     * showDownloadProgress always works on the most recently created dialog.
     */
    private Dialog downloadDialog;
    private ProgressBar downloadProgress;
    private TextView dialogMessage;
    private Button dialogActionButton;
    /**
     * The current banner is destroyed by the dialog's dismiss listener.
     */
    private IronSourceBannerLayout bannerLayout;
    private FrameLayout bannerContainer;
    /**
     * 0 means no part chosen yet. The value is read only after the two-second delay, so it decides
     * which part gets marked. For example, click part 3 and then part 5 before the delay ends, and
     * part 5 is marked.
     */
    private int selectedPart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment3);

        part1Button = findViewById(R.id.ewrrewewr1);
        part2Button = findViewById(R.id.tryrtewr2);
        part3Button = findViewById(R.id.iuiouoi3);
        part4Button = findViewById(R.id.tyiuoiuoi4);
        part5Button = findViewById(R.id.etry5);
        part6Button = findViewById(R.id.ute6);
        continueButton = findViewById(R.id.ueerery7);

        // The first part opens the download dialog directly, without an interstitial
        part1Button.setOnClickListener(view -> {
            // Set before the connectivity check, so an offline click still changes which part a
            // pending download will mark.
            selectedPart = 1;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network, so the null test
            // must come before isConnected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                showDownloadDialog();
            } else {
                Toast.makeText(ToolsFragment3.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        // Parts 2–6 differ from part 1 only in passing through afterClick, which shows an
        // interstitial before the dialog.
        part2Button.setOnClickListener(view -> {
            selectedPart = 2;
            afterClick();
        });

        part3Button.setOnClickListener(view -> {
            selectedPart = 3;
            afterClick();
        });

        part4Button.setOnClickListener(view -> {
            selectedPart = 4;
            afterClick();
        });

        part5Button.setOnClickListener(view -> {
            selectedPart = 5;
            afterClick();
        });

        part6Button.setOnClickListener(view -> {
            selectedPart = 6;
            afterClick();
        });

        // Moves on to the next screen only once every part has been "downloaded"
        continueButton.setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                // A single unfinished part blocks navigation and shows the toast instead.
                if (part1Done && part2Done && part3Done && part4Done && part5Done && part6Done) {
                    // This replaces any listener left by loadAd or loadAdForDownload, so this
                    // load's callbacks lead to the next screen rather than to the dialog.
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        public void onInterstitialAdReady() {
                            // When the ad is ready it is shown at once, and the next screen opens
                            // on close through onInterstitialAdClosed.
                            IronSource.showInterstitial();
                        }
                        // Load failure, ad close and a failed show all lead to ToolsFragment4, so
                        // the next screen opens whether or not an interstitial appears.
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                            Intent intent = new Intent(ToolsFragment3.this, ToolsFragment4.class);
                            startActivity(intent);
                            finish();
                        }
                        public void onInterstitialAdOpened() {}
                        public void onInterstitialAdClosed() {
                            Intent intent = new Intent(ToolsFragment3.this, ToolsFragment4.class);
                            startActivity(intent);
                            finish();
                        }
                        public void onInterstitialAdShowSucceeded() {}
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                            // Routes a failed show through the close handler, so the navigation
                            // code exists in two places, here and in onInterstitialAdLoadFailed.
                            onInterstitialAdClosed();
                        }
                        public void onInterstitialAdClicked() {}
                    });
                    // The load starts only after the listener is set, so its ready or failed
                    // callback reaches the code above.
                    IronSource.loadInterstitial();
                } else {
                    Toast.makeText(ToolsFragment3.this, "Import all parts required", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ToolsFragment3.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        // Returns to ToolsFragment2c like onBackPressed does, but only when online.
        findViewById(R.id.yuiereryyiere).setOnClickListener(view -> {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Intent intent = new Intent(ToolsFragment3.this, ToolsFragment2c.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(ToolsFragment3.this, "No internet signal.", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.wuopypypi).setOnClickListener(view -> {
            // Opens the store page through an implicit ACTION_VIEW intent, which needs no
            // connectivity check here.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
            startActivity(intent);
        });
    }

    /**
     * Its only step is starting the interstitial flow in loadAd.
     */
    private void initialize() {
        loadAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Shared by parts 2–6: online, it starts the interstitial that leads to the dialog; offline,
     * it only shows a toast, although the part number was already recorded.
     */
    private void afterClick() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            initialize();
        } else {
            Toast.makeText(ToolsFragment3.this, "No internet signal.", Toast.LENGTH_SHORT).show();
        }
    }

    // Shows an interstitial, then opens the download dialog whether or not the ad loaded
    private void loadAd() {
        // Each non-ready outcome (load failed, closed, show failed) ends in showDownloadDialog, so
        // the dialog appears once per successful path.
        IronSource.setInterstitialListener(new InterstitialListener() {
            public void onInterstitialAdReady() {
                IronSource.showInterstitial();
            }
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                showDownloadDialog();
            }
            public void onInterstitialAdOpened() {}
            public void onInterstitialAdClosed() {
                showDownloadDialog();
            }
            public void onInterstitialAdShowSucceeded() {}
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                showDownloadDialog();
            }
            public void onInterstitialAdClicked() {}
        });
        IronSource.loadInterstitial();
    }

    /**
     * Follows the same pattern as loadAd, but every outcome ends in showDownloadProgress, which
     * works on the dialog that is already open.
     */
    private void loadAdForDownload() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            public void onInterstitialAdReady() {
                IronSource.showInterstitial();
            }
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                showDownloadProgress();
            }
            public void onInterstitialAdOpened() {}
            public void onInterstitialAdClosed() {
                showDownloadProgress();
            }
            public void onInterstitialAdShowSucceeded() {}
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                showDownloadProgress();
            }
            public void onInterstitialAdClicked() {}
        });
        IronSource.loadInterstitial();
    }

    private void showDownloadDialog() {
        // A fresh Dialog and banner are built on every call, and the fields are overwritten, so
        // any older dialog is no longer referenced here.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.tools_alert_okey);
        // A non-cancelable dialog ignores back presses and outside taps; it closes only through
        // the "Ok" button set in showDownloadProgress or through onDestroy.
        downloadDialog.setCancelable(false);

        downloadProgress = downloadDialog.findViewById(R.id.qqoorrrr);
        dialogMessage = downloadDialog.findViewById(R.id.pppuuiiiiuyyuio);
        dialogActionButton = downloadDialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);

        dialogMessage.setText("Download the mod");
        dialogActionButton.setText("Download");

        // Message and button stay hidden until the banner has loaded or failed
        downloadProgress.setVisibility(View.VISIBLE);
        dialogMessage.setVisibility(View.GONE);
        dialogActionButton.setVisibility(View.GONE);

        bannerContainer = downloadDialog.findViewById(R.id.qiqiqiiiqiq);

        bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        // Index 0 places the banner before any existing children of the container.
        bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        bannerLayout.setBannerListener(new BannerListener() {
            // The loaded and failed handlers are identical, so the dialog never stays on the
            // spinner, whatever the banner's outcome.
            public void onBannerAdLoaded() {
                downloadProgress.setVisibility(View.GONE);
                dialogMessage.setVisibility(View.VISIBLE);
                dialogActionButton.setVisibility(View.VISIBLE);
            }

            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                downloadProgress.setVisibility(View.GONE);
                dialogMessage.setVisibility(View.VISIBLE);
                dialogActionButton.setVisibility(View.VISIBLE);
            }

            public void onBannerAdClicked() {}
            public void onBannerAdScreenPresented() {}
            public void onBannerAdScreenDismissed() {}
            public void onBannerAdLeftApplication() {}
        });
        IronSource.loadBanner(bannerLayout);

        // The banner is destroyed whenever the dialog closes, by the "Ok" button or by onDestroy.
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (bannerLayout != null) {
                    IronSource.destroyBanner(bannerLayout);
                }
            }
        });

        // This first handler starts the download flow; showDownloadProgress later replaces it with
        // a dismiss action.
        dialogActionButton.setOnClickListener(view -> loadAdForDownload());
        downloadDialog.show();
        // show() comes first so the window sizing below applies to the shown dialog. A transparent
        // window background leaves only the layout's own background showing.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 91.1% of the screen, truncated by the int cast; for example, a 1080-pixel-wide
        // display gives 983 pixels.
        downloadDialog.getWindow().setLayout((int)(getResources().getDisplayMetrics().widthPixels * 0.911), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    // Simulates a two-second download, then marks the selected part as done
    private void showDownloadProgress() {
        // The spinner returns and the button hides, so the download cannot be started twice while
        // the delay runs.
        downloadProgress.setVisibility(View.VISIBLE);
        dialogMessage.setText("Downloading Mod...");
        dialogActionButton.setVisibility(View.GONE);
        // The delayed block runs once, 2000 ms later, through a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(() -> {
            downloadProgress.setVisibility(View.GONE);
            dialogMessage.setText("The download has been completed!");
            dialogActionButton.setText("Ok");
            dialogActionButton.setVisibility(View.VISIBLE);
            // After completion the same button closes the dialog, and that also destroys the
            // banner through the dismiss listener.
            dialogActionButton.setOnClickListener(v -> downloadDialog.dismiss());
            // A selectedPart of 0, or any value outside 1–6, matches no case, so nothing is
            // marked.
            switch (selectedPart) {
                case 1:
                    part1Done = true;
                    part1Button.setText("Done");
                    break;
                case 2:
                    part2Done = true;
                    part2Button.setText("Done");
                    break;
                case 3:
                    part3Done = true;
                    part3Button.setText("Done");
                    break;
                case 4:
                    part4Done = true;
                    part4Button.setText("Done");
                    break;
                case 5:
                    part5Done = true;
                    part5Button.setText("Done");
                    break;
                case 6:
                    part6Done = true;
                    part6Button.setText("Done");
                    break;
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Dismissing also destroys the dialog's banner, through its dismiss listener.
        if (downloadDialog != null) downloadDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Besides the default back handling, it reopens ToolsFragment2c and finishes this
        // activity, so going back always lands on that screen.
        super.onBackPressed();
        Intent intent = new Intent(ToolsFragment3.this, ToolsFragment2c.class);
        startActivity(intent);
        finish();
    }
}
