package com.evretor.craft;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.InitializationListener;

// This Activity is responsible for initializing the Ads
public class ToolsFragment0 extends AppCompatActivity {

    /**
     * Both views stay hidden except after a check that found no active network; each retry hides
     * them again first.
     */
    private TextView offlineText;
    private Button retryButton;

    // This function is in charge of getting executed when the activity of the class is being created and launched.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_fragment0);

        // Find views
        offlineText = findViewById(R.id.offlineText);
        retryButton = findViewById(R.id.retryButton);

        // Set click listener for retry button
        retryButton.setOnClickListener(v -> checkConnectionAndInit());

        // The check runs once on creation; any later attempt comes only from the retry button.
        checkConnectionAndInit();
    }

    // Function to check internet connection and initialize ads
    private void checkConnectionAndInit() {
        // Hide offline elements initially
        offlineText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so null is treated as
        // offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            // Initialize IronSource with the app key from resources
            IronSource.init(this, getResources().getString(R.string.firstscreen3), new InitializationListener() {
                @Override
                public void onInitializationComplete() {
                    // Launch ToolsFragment1 after successful initialization
                    Intent intent = new Intent(ToolsFragment0.this, ToolsFragment1.class);
                    startActivity(intent);
                    // Finishing here keeps this screen off the back stack, so back from
                    // ToolsFragment1 does not return to it.
                    finish();
                }
            });
        } else {
            // Show offline elements if no internet
            offlineText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            Toast.makeText(this, "No internet signal.", Toast.LENGTH_SHORT).show();
        }
    }
}
