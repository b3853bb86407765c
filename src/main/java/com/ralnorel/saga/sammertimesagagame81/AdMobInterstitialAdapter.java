/*
 * Wraps one interstitial ad from the Google Mobile Ads SDK. The constructor fixes the ad's unit ID
 * from the shared config. loadAd attaches the forwarder's listener and the caller's load callback
 * before it requests an ad. showAd displays the ad only once it is loaded; otherwise it reports a
 * not-ready error through the base class's error handler.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialAdapter extends AdMobAdBase {
	private InterstitialAd interstitialAd;
	private InterstitialAdEventForwarder adListener;

	public AdMobInterstitialAdapter(Context c, AdReport report, AdConfigurator configurator,
									AdSetupConfig setupConfig, AdEventListenerFactory adListenerFactory) {
		super(c, configurator, report, setupConfig);
		interstitialAd = new InterstitialAd(super.context);
		interstitialAd.setAdUnitId(adConfig.getAdUnitId());
		adListener = new InterstitialAdEventForwarder(interstitialAd, adListenerFactory);
	}

	@Override
	public void loadAd(@NonNull LoadResultCallback callback, @NonNull AdRequest request) {
		// The listener and the callback are both set before the request is sent, so the load
		// outcome can reach the callback passed to this call.
		interstitialAd.setAdListener(adListener.getAdListener());
		adListener.setLoadCallback(callback);
		interstitialAd.loadAd(request);
	}

	@Override
	public void showAd(@NonNull Activity activity) {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			errorHandler.handleError(AdErrors.adNotReadyError(adConfig));
		}
	}
}
