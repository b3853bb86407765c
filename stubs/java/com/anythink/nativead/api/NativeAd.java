package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

/**
 * Stand-in for the AnyThink ad SDK, which is an ad service that can't be had here.
 * A self-rendered test ad whose material names its placement and gives a plain "AD" logo view, as
 * some networks do. Rendering puts the given view into the ad view with a close control that calls
 * the dislike listener; prepare makes the click views report clicks, and the first prepare reports
 * the impression on the main looper.
 */
public class NativeAd {
    private static final String CLOSE_TAG = "ad_close";

    private final ATAdInfo info;
    private final TextView logoView;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;

    NativeAd(Context context, String placementId) {
        info = new ATAdInfo(placementId);
        logoView = new TextView(context);
        logoView.setText("AD");
        logoView.setTextSize(7);
    }

    public void setNativeEventListener(ATNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    /**
     * This is always false, since every ad here is self-rendered; the real SDK returns true for
     * its template (express) ads.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial() {
            public String getTitle() { return "Test ad: " + info.placementId; }
            public String getDescriptionText() { return "A plain ad of the ad stand-in."; }
            public View getAdIconView() { return null; }
            public String getIconImageUrl() { return null; }
            public String getCallToActionText() { return "Open"; }
            public View getAdMediaView(ViewGroup parent) { return null; }
            public String getAdChoiceIconUrl() { return null; }
            public String getAdFrom() { return "Ad"; }
            public View getAdLogoView() { return logoView; }
            public String getVideoUrl() { return null; }
            public String getMainImageUrl() { return null; }
        };
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (selfRenderView != null && selfRenderView.getParent() != adView) {
            if (selfRenderView.getParent() != null) {
                ((ViewGroup) selfRenderView.getParent()).removeView(selfRenderView);
            }
            adView.addView(selfRenderView);
        }
        View oldClose = adView.findViewWithTag(CLOSE_TAG);
        if (oldClose != null) {
            adView.removeView(oldClose);
        }
        TextView close = new TextView(adView.getContext());
        close.setTag(CLOSE_TAG);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (dislikeListener != null) {
                dislikeListener.onAdCloseButtonClick(adView, info);
            }
        });
        adView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * The impression is posted on the first call whether or not the view is visible, while the
     * real SDK reports it once the ad is actually seen.
     */
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        if (!impressed) {
            impressed = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (eventListener != null) {
                    eventListener.onAdImpressed(adView, info);
                }
            });
        }
        if (prepareInfo == null) {
            return;
        }
        for (View view : prepareInfo.getClickViewList()) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onAdClicked(adView, info);
                }
            });
        }
    }

    public void onResume() {
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
