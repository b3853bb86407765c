/*
 * Waits for MainApp's settings fetch by checking MainApp.loadState every AppConfig.retryDelay
 * milliseconds on the main thread. State 0 schedules another check. State 1 loads an ad through
 * BannerAdManager, opens homeApp if isClose is true or playitActivity otherwise, and finishes the
 * splash. State 2 shows an error toast and stops checking.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ProgressBar progressBar = findViewById(R.id.progressBar2);

        // Created up front, but loadAd is only called after loadState reaches 1.
        BannerAdManager adManager = new BannerAdManager(this);

        //Instantiate handler to periodically check if everything is loaded
        Handler handler = new Handler();

        // The runnable re-posts itself only in state 0, so checking stops in states 1 and 2.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (MainApp.loadState == 0) {
                    //Loading the data
                    handler.postDelayed(this,AppConfig.retryDelay);
                }
                else if (MainApp.loadState == 1) {
                    //Successfully loaded, next activity goes

                    adManager.loadAd();

                    progressBar.setVisibility(View.GONE);

                    // isClose is unboxed here; it was set by the same response that moved
                    // loadState to 1.
                    if (MainApp.isClose) {
                        Intent mainIntent = new Intent(SplashScreen.this, homeApp.class);
                        SplashScreen.this.startActivity(mainIntent);
                        SplashScreen.this.finish();
                    }
                    else {
                        Intent mainIntent = new Intent(SplashScreen.this, playitActivity.class);
                        SplashScreen.this.startActivity(mainIntent);
                        SplashScreen.this.finish();
                    }

                }
                else if (MainApp.loadState == 2) {
                    // Checking stops here for good, and the splash stays on screen with its
                    // progress bar still showing.
                    Toast.makeText(SplashScreen.this,"Error. Please try again",Toast.LENGTH_SHORT).show();
                }
            }
        };
        // The first check runs after one delay, not immediately.
        handler.postDelayed(runnable,AppConfig.retryDelay);


    }
}
