package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.TestAds;

import java.util.Map;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * Loads one plain self-rendered test ad for a placement; an empty placement id fails.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The test ad has no size of its own, so the size hints are not needed. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        TestAds.load(placementId, new TestAds.LoadListener() {
            @Override
            public void onLoaded() {
                nativeAd = new NativeAd(placementId);
                listener.onNativeAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    /** Hands out the loaded ad once, or null when none is loaded. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
