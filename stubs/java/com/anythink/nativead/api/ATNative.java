package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.TestAds;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * Each request loads one plain self-rendered test ad for a placement; an empty placement id fails.
 * Loaded ads are kept per placement, as the SDK's cache does, so any loader of that placement can
 * hand them out.
 */
public class ATNative {
    private static final Map<String, Deque<NativeAd>> loadedAds = new HashMap<>();

    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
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
                loadedAds.computeIfAbsent(placementId, id -> new ArrayDeque<>()).add(new NativeAd(context, placementId));
                listener.onNativeAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    /** Hands out one of the placement's loaded ads, each once, or null when none is loaded. */
    public NativeAd getNativeAd() {
        Deque<NativeAd> ads = loadedAds.get(placementId);
        return ads == null ? null : ads.poll();
    }
}
