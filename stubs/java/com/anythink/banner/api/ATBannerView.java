package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.core.api.TestAds;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * A plain banner that names its placement once loaded.
 */
public class ATBannerView extends FrameLayout {
    private String placementId;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * AnyThink's banner requests an ad from the network, but this stub only adds a text label once
     * TestAds reports success.
     */
    public void loadAd() {
        TestAds.load(placementId, new TestAds.LoadListener() {
            @Override
            public void onLoaded() {
                TextView label = new TextView(getContext());
                label.setText("Test banner: " + placementId);
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(Color.DKGRAY);
                label.setPadding(16, 16, 16, 16);
                addView(label);
            }

            @Override
            public void onFailed(AdError error) {
            }
        });
    }
}
