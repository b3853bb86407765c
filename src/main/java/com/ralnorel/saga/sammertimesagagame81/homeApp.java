/*
 * A minimal activity that shows the home layout; its button handler opens the guide list screen.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The plain home shown while the remote switch isclose is on: one button opens the guide list.
 */
public class homeApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }

    /**
     * Public and taking a View, so the layout can bind it as an onClick handler.
     */
    public void openGuide(View view) {
        startActivity(new Intent(this, SecActivity.class));
    }
}
