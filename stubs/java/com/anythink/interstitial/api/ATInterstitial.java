package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.TestAds;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * Loaded ads are kept per placement, as the SDK's cache does, so any screen can show an ad that
 * another screen loaded. Showing one reports it shown and then closed.
 */
public class ATInterstitial {
    private static final Set<String> readyPlacements = new HashSet<>();

    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        TestAds.load(placementId, new TestAds.LoadListener() {
            @Override
            public void onLoaded() {
                readyPlacements.add(placementId);
                listener.onInterstitialAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return readyPlacements.contains(placementId);
    }

    /**
     * The activity is ignored and nothing is drawn on screen, while the real SDK opens its
     * full-screen ad from this activity.
     */
    public void show(Activity activity) {
        if (readyPlacements.remove(placementId)) {
            ATAdInfo info = new ATAdInfo(placementId);
            listener.onInterstitialAdShow(info);
            new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdClose(info));
        }
    }
}
