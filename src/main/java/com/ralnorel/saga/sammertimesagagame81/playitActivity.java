/*
 * The start screen sets its text from MainApp and routes the start button through the
 * interstitial. The next screen opens only when BannerAdManager calls back, either at once or
 * after the ad closes.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The start screen: shows MainApp.textStart, and its start button passes the interstitial on to
 * genderChoose, or to verificationPage when MainApp.skipToVerification.
 */
public class playitActivity extends AppCompatActivity {
    BannerAdManager bannerAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playit);
        ((TextView) findViewById(R.id.textstart)).setText(MainApp.textStart);
        bannerAdManager = new BannerAdManager(this);
    }

    public void start(View view) {
        bannerAdManager.showAd(new BannerAdManager.ContinueCallback() {
            @Override
            public void onContinue() {
                // The flag is read at continue time, so a change made while the ad is showing
                // still counts.
                Class<?> next = MainApp.skipToVerification ? verificationPage.class : genderChoose.class;
                startActivity(new Intent(playitActivity.this, next));
            }
        });
    }

    public void privacy(View view) {
        // Opens the privacy address in whichever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MainApp.privacyUrl)));
    }
}
