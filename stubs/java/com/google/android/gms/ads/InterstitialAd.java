// Stand-in for the AdMob SDK, which can't reach its ad servers here: only the members the app calls.
// A load succeeds on the main looper for any non-empty ad unit id; show() reports opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InterstitialAd {
	private static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(() -> {
			loaded = !TextUtils.isEmpty(adUnitId);
			if (listener == null) {
				return;
			}
			if (loaded) {
				listener.onAdLoaded();
			} else {
				listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		// An interstitial is shown once.
		loaded = false;
		// Both callbacks run at once inside show(), while the real SDK calls onAdClosed only when
		// the user dismisses the ad.
		if (listener != null) {
			listener.onAdOpened();
			listener.onAdClosed();
		}
	}
}
