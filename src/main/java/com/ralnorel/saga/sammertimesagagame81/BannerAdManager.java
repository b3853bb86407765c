/*
 * Drives a screen's ads through one lazily built interstitial. loadAd starts the SDK and preloads
 * the interstitial; showAd either shows it and waits for it to close or goes straight on;
 * attachBanner adds a banner view to a layout. The listener reloads the interstitial as it closes,
 * so the next showAd can find one ready. The callback passed to showAd is kept in a field and run
 * from the listener, so only the latest pending callback is called.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Runs the ads of one screen: the interstitial shown between screens and the banner.
 */
public class BannerAdManager {

    public interface ContinueCallback {
        void onContinue();
    }

    private final AppCompatActivity activity;
    private ATInterstitial interstitial;
    /**
     * Set just before a show; the close event runs it.
     */
    private ContinueCallback continueCallback;

    public BannerAdManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once the config fetch has ended: inits the ad SDK and preloads the interstitial.
     */
    public void loadAd() {
        // Uses the app id and key held on MainApp; the SDK is initialised here before the first
        // load.
        ATSDK.init(activity.getApplicationContext(), MainApp.atAppId, MainApp.atAppKey);
        interstitial().load();
    }

    /**
     * Shows the interstitial when MainApp.interOk and one is ready, and calls onContinue when it
     * closes; otherwise calls onContinue at once.
     */
    public void showAd(ContinueCallback callback) {
        // The getter builds the ad on first use, so the field used below is set whenever this
        // branch runs.
        if (MainApp.interOk && interstitial().isAdReady()) {
            continueCallback = callback;
            interstitial.show(activity);
        } else {
            callback.onContinue();
        }
    }

    public void attachBanner(LinearLayout layout) {
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(MainApp.atBanner);
        layout.addView(bannerView);
        // The view is added to the layout before its load starts; the placement comes from
        // MainApp.atBanner.
        bannerView.loadAd();
    }

    private ATInterstitial interstitial() {
        // One instance per manager, with the listener attached once, when it is created.
        if (interstitial == null) {
            interstitial = new ATInterstitial(activity, MainApp.atInter);
            interstitial.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo info) {
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo info) {
                    // Preloads the next one, then lets the screen go on.
                    interstitial.load();
                    continueCallback.onContinue();
                }
            });
        }
        return interstitial;
    }
}
