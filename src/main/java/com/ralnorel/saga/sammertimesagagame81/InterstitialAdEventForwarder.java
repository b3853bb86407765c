/*
 * Bridges an AdMob interstitial's listener to this app's callbacks. The exposed AdMob listener
 * sends load results to the current LoadResultCallback, and sends open, close and click events to
 * the AdListener made at construction.
 */
package com.ralnorel.saga.sammertimesagagame81;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Hands an interstitial's load result to the LoadResultCallback and its other events to the
 * AdListener that the factory gives for it.
 */
final class InterstitialAdEventForwarder {
	private final AdListener listener;
	/**
	 * Not final: it is set per load through setLoadCallback and must be set before the ad reports
	 * a load result.
	 */
	private LoadResultCallback loadCallback;

	private final com.google.android.gms.ads.AdListener adMobListener = new com.google.android.gms.ads.AdListener() {
		@Override
		public void onAdLoaded() {
			loadCallback.onLoaded();
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
			loadCallback.onLoadFailed(errorCode);
		}

		@Override
		public void onAdOpened() {
			listener.onAdOpened();
		}

		@Override
		public void onAdClosed() {
			listener.onAdClosed();
		}

		@Override
		public void onAdClicked() {
			listener.onAdClicked();
		}
	};

	InterstitialAdEventForwarder(InterstitialAd ad, AdEventListenerFactory factory) {
		// The factory is asked once per forwarder, with the ad that this forwarder serves.
		listener = factory.createAdListener(ad);
	}

	com.google.android.gms.ads.AdListener getAdListener() {
		return adMobListener;
	}

	void setLoadCallback(LoadResultCallback callback) {
		loadCallback = callback;
	}
}
