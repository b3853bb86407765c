/*
 * Lets each interstitial get its own event listener, made with the ad at hand.
 */
package com.ralnorel.saga.sammertimesagagame81;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Gives the AdListener that receives the events of an ad.
 */
public interface AdEventListenerFactory {
	AdListener createAdListener(InterstitialAd ad);
}
