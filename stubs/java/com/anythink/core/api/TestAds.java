package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * Loads the stand-in's test ads: an empty placement id fails, any other loads; either way the
 * listener is called back on the main looper, as the SDK does.
 */
public final class TestAds {
    public interface LoadListener {
        void onLoaded();

        void onFailed(AdError error);
    }

    public static void load(String placementId, LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onFailed(new AdError("No placement id"));
            } else {
                listener.onLoaded();
            }
        });
    }
}
