/*
 * Runs a screen with six part buttons and an install button. Each part goes through a timed
 * activation in a dialog that is gated by ads, and install, once all six parts are marked done,
 * copies a bundled mcaddon asset into the cache and offers it to an external viewer. Part 1 opens
 * the activation dialog directly. Parts 2–6 first load an interstitial, and its close or failure
 * opens the dialog. The dialog's Activate button shows a second interstitial and then calls
 * runActivation. selectedPart, set by each click, is the shared state runActivation reads 2
 * seconds later to set the matching done flag and relabel that button.
 */
package com.evretor.craft;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class ToolsFragment4 extends AppCompatActivity {
    /**
     * The part buttons are relabelled "Done" by runActivation; installButton only proceeds when
     * all six done flags below are true.
     */
    private Button part1Button, part2Button, part3Button, part4Button, part5Button, part6Button, installButton;
    /**
     * Only runActivation sets these, and nothing resets them, so they stay true until the activity
     * is recreated.
     */
    private boolean part1Done = false, part2Done = false, part3Done = false, part4Done = false, part5Done = false, part6Done = false;
    /**
     * These dialog views and the banner are replaced on every showActivationDialog call, and
     * runActivation and the dismiss listener act on the latest set.
     */
    private Dialog activationDialog;
    private ProgressBar progressBar;
    private TextView messageText;
    private Button activateButton;
    private IronSourceBannerLayout bannerLayout;
    private FrameLayout bannerContainer;
    /**
     * Stays 0 until a part button is clicked; 0 matches no case in runActivation, so an activation
     * then marks nothing.
     */
    private int selectedPart = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the ad SDK, paired with the pause forwarding below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Copies the whole source in one transferTo from position 0 for size() bytes; FileOutputStream
     * creates the destination or truncates it first. If the source is missing, the input stream
     * throws before the destination is opened, so no file is created.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream inputStream = new FileInputStream(sourceFile);
        FileOutputStream outputStream = new FileOutputStream(destFile);

        FileChannel sourceChannel = inputStream.getChannel();
        FileChannel destChannel = outputStream.getChannel();

        sourceChannel.transferTo(0, sourceChannel.size(), destChannel);

        inputStream.close();
        outputStream.close();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment4);

        part1Button = findViewById(R.id.eryeue1);
        part2Button = findViewById(R.id.terurt2);
        part3Button = findViewById(R.id.yiti3);
        part4Button = findViewById(R.id.uititi4);
        part5Button = findViewById(R.id.tyuitir5);
        part6Button = findViewById(R.id.rtyewry6);
        installButton = findViewById(R.id.yttyewwq7);

        part1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the network check, so an offline click still changes which part a
                // later activation marks.
                selectedPart = 1;
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                // Unlike parts 2–6, part 1 skips the first interstitial and goes straight to the
                // dialog.
                if (isConnected) {
                    // Подключено к интернету
                    showActivationDialog();
                } else {
                    // Нет интернет-соединения
                    Toast.makeText(ToolsFragment4.this, "No internet signal.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        part2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // afterClick checks the network and then loads the interstitial that leads to the
                // dialog.
                selectedPart = 2;
                afterClick();
            }
        });

        part3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 3;
                afterClick();
            }
        });

        part4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 4;
                afterClick();
            }
        });

        part5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 5;
                afterClick();
            }
        });

        part6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPart = 6;
                afterClick();
            }
        });

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected) {
                    // Подключено к интернету
                    if (part1Done && part2Done && part3Done && part4Done && part5Done && part6Done) {

                        // A subdirectory of the cache dir; clearDirectory creates it when absent
                        // or deletes its top-level entries.
                        File internalDir = new File(getCacheDir(), "editiongamesystem");

                        // Clearing runs before the copy so a stale package is never reused. It
                        // also deletes the files-dir copy, though the asset copy below truncates
                        // that file anyway.
                        clearDirectory(internalDir);

                        // new Handler() binds to the main looper because this runs in a click
                        // callback, so the copy and launch run on the main thread just after the
                        // click returns.
                        new Handler().post(() -> {
                            File internalMcAddonFile = new File(internalDir + "/editiongamesystem.mcaddon");
                            // Right after clearing, the file is normally absent, so the asset is
                            // copied fresh each time.
                            if (!internalMcAddonFile.exists()) {

                                File existingMcAddon = new File(getFilesDir(), "editiongamesystem.mcaddon");
                                AssetManager assetManager = getAssets();
                                try {

                                    // The asset, the files-dir copy and the cache copy all share
                                    // the name taken from existingMcAddon.
                                    InputStream inputStream = assetManager.open(existingMcAddon.getName());
                                    // MODE_PRIVATE output lands in getFilesDir() under the same
                                    // name, which is the exact path existingMcAddon points to, so
                                    // copyFile can read it next.
                                    OutputStream outputStream = openFileOutput(existingMcAddon.getName(), Context.MODE_PRIVATE);
                                    copyStream(inputStream, outputStream);
                                    inputStream.close();
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    internalMcAddonFile = new File(internalDir + "/" + existingMcAddon.getName());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // If the asset copy failed, copyFile throws before creating
                                    // anything, so the exists check below skips the launch without
                                    // a message.
                                    copyFile(existingMcAddon, internalMcAddonFile);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (internalMcAddonFile.exists()) {
                                // The authority is the package name plus ".provider" and must
                                // match a FileProvider whose paths cover this cache subdirectory;
                                // the read-grant flag lets the receiving app open the content URI.
                                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUriForFile(ToolsFragment4.this, getPackageName() + ".provider", internalMcAddonFile), "application/mcaddon").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                try {

                                    // Checks that some activity handles the application/mcaddon
                                    // type before starting, so a missing handler gives a toast
                                    // rather than an ActivityNotFoundException.
                                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(ToolsFragment4.this, "Cannot activate, Minecraft is not found on device.", Toast.LENGTH_LONG).show();

                                    }
                                } catch (Exception e) {
                                    Toast.makeText(ToolsFragment4.this, "Cannot activate, Minecraft is not found on device.", Toast.LENGTH_LONG).show();
                                }

                            }

                        });

                    } else {
                        Toast.makeText(ToolsFragment4.this, "Install all parts required", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Нет интернет-соединения
                    Toast.makeText(ToolsFragment4.this, "No internet signal.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Moves to ToolsFragment3 and finishes this screen, but only when a network is connected.
        findViewById(R.id.yuiereryyiere).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected) {
                    Intent intent = new Intent(ToolsFragment4.this, ToolsFragment3.class);
                    startActivity(intent);
                    finish();

                } else {
                    // Нет интернет-соединения
                    Toast.makeText(ToolsFragment4.this, "No internet signal.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        findViewById(R.id.wuopypypi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a store developer page with no network or handler check.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
            }
        });

    }

    /**
     * Called only from afterClick; the interstitial it loads ends in the activation dialog.
     */
    private void initialize() {

        loadInterstitialAd();
    }

    /**
     * Writes only bytesRead bytes per pass, so a 2500-byte asset goes out as 1024, 1024 and 452.
     * The streams are left open for the caller to flush and close.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Shared by parts 2–6: shows a toast offline, otherwise starts the interstitial flow.
     */
    private void afterClick() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            // Подключено к интернету
            initialize();
        } else {
            // Нет интернет-соединения
            Toast.makeText(this, "No internet signal.", Toast.LENGTH_SHORT).show();
        }
    }

    private void loadInterstitialAd() {
        // setInterstitialListener replaces the single SDK listener. The two loaders each install
        // their own, so whichever ran last decides whether a closed ad leads to the dialog or to
        // runActivation.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                // The ad is shown as soon as it is ready, with no wait for user action.
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // Load failure, close and show failure all open the dialog, so the user reaches it
                // whether or not an ad appears.
                showActivationDialog();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                showActivationDialog();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                showActivationDialog();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Same load-and-show pattern as loadInterstitialAd, but each ending path calls runActivation
     * instead of opening the dialog.
     */
    private void loadInterstitialAdForActivation() {
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                IronSource.showInterstitial();
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                runActivation();
            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                runActivation();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                runActivation();
            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
        IronSource.loadInterstitial();
    }


    private void showActivationDialog() {
        // A fresh dialog is built on each call and the field is overwritten; the previous dialog
        // is not dismissed here.
        activationDialog = new Dialog(this);
        activationDialog.setContentView(R.layout.tools_alert_okey);
        // Not cancelable, so back presses and outside taps do not close it; the Ok button set by
        // runActivation, or onDestroy, dismisses it.
        activationDialog.setCancelable(false);

        progressBar = activationDialog.findViewById(R.id.qqoorrrr);
        messageText = activationDialog.findViewById(R.id.pppuuiiiiuyyuio);
        activateButton = activationDialog.findViewById(R.id.ppoopiutrrtfuiiuytrew);

        messageText.setText("Activate the mod");
        activateButton.setText("Activate");

        // The spinner covers the text and button until the banner reports a result.
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        activateButton.setVisibility(View.GONE);

        bannerContainer = activationDialog.findViewById(R.id.qiqiqiiiqiq);
        bannerLayout = IronSource.createBanner(this, ISBannerSize.RECTANGLE);
        // The rectangle banner is inserted at index 0 of the container, ahead of any children the
        // layout already puts there.
        bannerContainer.addView(bannerLayout, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bannerLayout.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // Load success and load failure both reveal the text and button, so the dialog
                // moves on either way.
                progressBar.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                activateButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                // Same reveal as on success, so a failed banner still lets the user continue.
                progressBar.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                activateButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });
        // Listener registration comes first, so the load result cannot be missed.
        IronSource.loadBanner(bannerLayout);

        activationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // bannerLayout always holds the newest banner, which is the one in the dialog
                // being dismissed.
                if (bannerLayout != null) {
                    IronSource.destroyBanner(bannerLayout);

                }
            }
        });

        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Activate tap shows a second interstitial; its end calls runActivation.
                loadInterstitialAdForActivation();
            }
        });

        activationDialog.show();
        // getWindow() is non-null once the dialog is shown. The transparent background lets the
        // layout's own shape show through.
        Objects.requireNonNull(activationDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 91.1% of the screen width, truncated by the cast: a 1080 px screen gives 983
        // px.
        activationDialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.911), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void runActivation() {
        // Shows progress immediately, then after 2000 ms shows the completed state.
        progressBar.setVisibility(View.VISIBLE);
        messageText.setText("Activating Mod...");
        activateButton.setVisibility(View.GONE);

        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            messageText.setText("The activation has been completed!");
            activateButton.setText("Ok");
            activateButton.setVisibility(View.VISIBLE);
            // The same button is reused; replacing its listener turns Activate into Ok, which only
            // dismisses.
            activateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activationDialog.dismiss();
                }
            });

            // selectedPart is read when the delay ends, not when activation began, so a part
            // clicked in between is the one marked.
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

    /**
     * Makes sure the cache subdirectory exists and is empty of plain files before the install
     * copy. It also deletes the files-dir copy.
     */
    private void clearDirectory(File directory) {

        if (!directory.exists()) {
            directory.mkdirs();
        } else {
            // list() returns null when the path is not a readable directory, which makes
            // requireNonNull throw here.
            if (Objects.requireNonNull(directory.list()).length > 0) {
                String[] children = directory.list();
                for (int i = 0; i < children.length; i++) {
                    // File.delete removes files and empty directories only; a non-empty
                    // subdirectory is left in place.
                    new File(directory, children[i]).delete();
                }
            }
            File internalFile = new File(getFilesDir(), "editiongamesystem.mcaddon");
            if (internalFile.exists()) {
                internalFile.delete();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing also destroys the dialog's banner, through its dismiss listener.
        if (activationDialog != null) activationDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity; the banner is then destroyed and
        // ToolsFragment3 is started in its place.
        super.onBackPressed();

        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }
        Intent intent = new Intent(ToolsFragment4.this, ToolsFragment3.class);
        startActivity(intent);
        finish();
    }
}
