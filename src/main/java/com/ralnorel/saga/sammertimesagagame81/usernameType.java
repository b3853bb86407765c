/*
 * Activity that shows a gender dropdown, a continue action gated by BannerAdManager, and, when
 * MainApp.nativeOk is set, one native ad in adContainer. onCreate starts loadNativeAd, which sizes
 * the ad and requests it. The load callback calls showNativeAd, which swaps in the new ad, renders
 * it either as an express ad or through bindNativeAdViews, and then prepares it. The fields
 * nativeAdLoader, nativeAdView, nativeAd, prepareInfo, adWidth and adHeight carry state between
 * these calls, and onDestroy destroys whichever ad is current.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class usernameType extends AppCompatActivity {
    /**
     * Set in loadNativeAd and read by showNativeAd, which does nothing while it is null.
     */
    ATNative nativeAdLoader;
    /**
     * Created once and kept across loads, so showNativeAd refills the same view each time.
     */
    ATNativeAdView nativeAdView;
    ATNativePrepareInfo prepareInfo;
    /**
     * Holds the ad currently rendered; showNativeAd destroys it before replacing it.
     */
    NativeAd nativeAd;
    BannerAdManager continueGate;
    /**
     * Pixel sizes computed in loadNativeAd; showNativeAd uses them for the ad view's layout in
     * adContainer and for the media height.
     */
    int adWidth;
    int adHeight;
    FrameLayout adContainer;

    /**
     * Fills the inflated layout from material and registers each filled view with prepareInfo.
     * Title, description, CTA, icon and media views go into the clickable list, while only the CTA
     * becomes a creative click view. imageHeight sets the media area's height in pixels.
     */
    public void bindNativeAdViews(Context context, ATNativeMaterial material, View adContentView,
                                  ATNativePrepareInfo prepareInfo, int imageHeight) {
        List<View> clickableViews = new ArrayList<>();

        TextView titleView = adContentView.findViewById(R.id.native_ad_title);
        TextView descriptionView = adContentView.findViewById(R.id.native_ad_desc);
        TextView ctaView       = adContentView.findViewById(R.id.native_ad_install_btn);
        FrameLayout iconArea   = adContentView.findViewById(R.id.native_ad_image);
        FrameLayout mediaArea  = adContentView.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView logoView =
                adContentView.findViewById(R.id.native_ad_logo);

        String titleText       = material.getTitle();
        String descText        = material.getDescriptionText();
        View   adIconCustom    = material.getAdIconView();
        String iconUrl         = material.getIconImageUrl();
        String ctaText         = material.getCallToActionText();
        View   adMediaView     = material.getAdMediaView(mediaArea);
        String adChoiceIconUrl = material.getAdChoiceIconUrl();
        material.getAdFrom();
        View   choiceViewCust  = material.getAdLogoView();

        /* ---------- TITLE ---------- */
        titleView.setText(titleText);
        prepareInfo.setTitleView(titleView);
        clickableViews.add(titleView);

        /* ---------- DESCRIPTION ---------- */
        descriptionView.setText(descText);
        prepareInfo.setDescView(descriptionView);
        clickableViews.add(descriptionView);

        /* ---------- CTA (Install/Open) ---------- */
        if (!TextUtils.isEmpty(ctaText)) {
            ctaView.setText(ctaText);
        } else {
            ctaView.setVisibility(View.GONE);
        }
        prepareInfo.setCtaView(ctaView);
        clickableViews.add(ctaView);

        /* ---------- ICON ---------- */
        ATNativeImageView defaultIconView = new ATNativeImageView(context);
        // Uses the material's own icon view when it has one; otherwise a fresh image view loads
        // iconUrl.
        if (adIconCustom == null) {
            iconArea.addView(defaultIconView);
            defaultIconView.setImage(iconUrl);
            prepareInfo.setIconView(defaultIconView);
            clickableViews.add(defaultIconView);
        } else {
            iconArea.addView(adIconCustom);
            prepareInfo.setIconView(adIconCustom);
            clickableViews.add(adIconCustom);
        }

        /* ---------- MAIN MEDIA / IMAGE / VIDEO ---------- */
        if (adMediaView != null) {
            // Android refuses to add a view that already has a parent, so it is detached first.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            lp.gravity = Gravity.CENTER;
            adMediaView.setLayoutParams(lp);
            mediaArea.addView(adMediaView, lp);
            clickableViews.add(adMediaView);

        } else if (!TextUtils.isEmpty(material.getVideoUrl())) {
            View videoView = createVideoView(context, material.getVideoUrl());
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            lp.gravity = Gravity.CENTER;
            videoView.setLayoutParams(lp);
            mediaArea.addView(videoView, lp);
            clickableViews.add(videoView);
        } else {
            ATNativeImageView defaultMediaView = new ATNativeImageView(context);
            defaultMediaView.setImage(material.getMainImageUrl());
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
            defaultMediaView.setLayoutParams(lp);

            mediaArea.addView(defaultMediaView, lp);
            prepareInfo.setMainImageView(defaultMediaView);
            clickableViews.add(defaultMediaView);
        }

        /* ---------- AD CHOICE / LOGO ---------- */
        if (!TextUtils.isEmpty(adChoiceIconUrl)) {
            logoView.setImage(adChoiceIconUrl);
            prepareInfo.setAdLogoView(logoView);
        } else if (choiceViewCust != null) {
            FrameLayout defaultChoiceArea = adContentView.findViewById(R.id.native_ad_logo_area);
            if (defaultChoiceArea != null) {
                defaultChoiceArea.setVisibility(View.VISIBLE);
                defaultChoiceArea.addView(choiceViewCust);
                prepareInfo.setAdLogoView(choiceViewCust);
            }
        }

        // Places the choice view at 40 by 10 dp in the bottom right; at density 3 that is 120 by
        // 30 px.
        FrameLayout.LayoutParams choiceLayout = new FrameLayout.LayoutParams(
                dpToPx(context, 40),
                dpToPx(context, 10)
        );
        choiceLayout.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        prepareInfo.setChoiceViewLayoutParams(choiceLayout);

        /* ---------- REGISTER CLICKABLE VIEWS ---------- */
        prepareInfo.setClickViewList(clickableViews);

        // showNativeAd always passes an ATNativePrepareExInfo, but the check lets other callers
        // pass the base type.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClicks = new ArrayList<>();
            creativeClicks.add(ctaView);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeClicks);
        }
    }

    /**
     * Navigation happens when continueGate invokes the callback, after the interstitial or at once,
     * and the flag is read at that moment, not at click time.
     */
    public void continad(View view) {
        continueGate.showAd(() -> {
            if(MainApp.webviewAfterThreePages) {
                Intent intent = new Intent(usernameType.this, verificationPage.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(usernameType.this, SecActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The loading dialog is dismissed on both load success and failure, and showNativeAd runs only
     * on success.
     */
    public void loadNativeAd() {
        LoadingDialog loadingDialog = new LoadingDialog(usernameType.this);
        loadingDialog.show("Loading...");

        nativeAdLoader = new ATNative(usernameType.this, MainApp.atNative, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                loadingDialog.dismiss();
                showNativeAd();
                Log.d("nativeprint", String.valueOf(nativeAdLoader));
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                loadingDialog.dismiss();
            }
        });

        // Keeps an existing ad view so reloads reuse it.
        if (nativeAdView == null) {
            nativeAdView = new ATNativeAdView(this);
        }

        if (nativeAdLoader != null) {
            int margin = dpToPx(getApplicationContext(), 10);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            // Example: a screen width of 1080 px at density 3 gives a margin of 30, adWidth 1020,
            // and adHeight 1020 - 60 = 960, which becomes 860 after the 100 px cut below.
            adWidth = screenWidth - margin * 2;
            adHeight = dpToPx(getApplicationContext(), 340) - margin * 2;

            Map<String, Object> localExtra = new HashMap<>();
            // The cut happens before the extras are filled, so the request and the container in
            // showNativeAd use the same height.
            adHeight = adHeight - 100;
            localExtra.put("key_width", adWidth);
            localExtra.put("key_height", adHeight);

            // Extras are set before makeAdRequest so that this request carries the size.
            nativeAdLoader.setLocalExtra(localExtra);
            nativeAdLoader.makeAdRequest();
        }
    }

    public void showNativeAd() {
        if (nativeAdLoader == null) {
            return;
        }
        // Null when no ad is ready, in which case nothing changes.
        NativeAd newNativeAd = nativeAdLoader.getNativeAd();
        if (newNativeAd != null) {
            if (nativeAdView != null) {
                nativeAdView.removeAllViews();
                // The ad view is added to adContainer only when it has no parent; later shows just
                // clear and refill it.
                if (nativeAdView.getParent() == null) {
                    adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(adWidth, adHeight));
                }
            }
            // Destroys the old ad before the reference moves to the new one.
            if (nativeAd != null) {
                nativeAd.destory();
            }
            nativeAd = newNativeAd;

            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {

                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {

                }
                @Override
                public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                }

                @Override
                public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                }
            });

            // Closing removes the ad view from its parent. The field still holds the view, so a
            // later showNativeAd finds it detached and adds it to adContainer again.
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // Keeps a 600:1024 ratio with integer division: adWidth 1020 gives 597, while adWidth
            // 1 gives 0, which is replaced by WRAP_CONTENT.
            int mediaHeight = adWidth * 600 / 1024;
            if (mediaHeight <= 0) {
                mediaHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            // Express ads render themselves with no content view. prepareInfo is left as it was,
            // which is null before any self-rendered ad.
            if (nativeAd.isNativeExpress()) {
                nativeAd.renderAdContainer(nativeAdView, null);
            } else {
                // Creates a fresh prepare info for each ad, so no views from the previous ad stay
                // registered.
                prepareInfo = new ATNativePrepareExInfo();

                View contentView = LayoutInflater.from(usernameType.this).inflate(
                        R.layout.native_ad_layout, null);

                contentView.findViewById(R.id.nativeforad).setVisibility(View.VISIBLE);

                bindNativeAdViews(usernameType.this, nativeAd.getAdMaterial(), contentView, prepareInfo, mediaHeight);

                // Renders with the filled content view, then prepare uses the same prepare info
                // below.
                nativeAd.renderAdContainer(nativeAdView, contentView);
            }

            nativeAd.prepare(nativeAdView, prepareInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_username_type);

        // adContainer and continueGate are set before loadNativeAd, so the ad callback and button
        // clicks find them.
        adContainer = findViewById(R.id.adContainer);
        continueGate = new BannerAdManager(this);

        AutoCompleteTextView genderDD = findViewById(R.id.autocom);
        String[] options = {"Male", "Female", "Other"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.drop_down_item,options);
        genderDD.setAdapter(adapter);

        // When nativeOk is false no load is made and adContainer stays empty.
        if (MainApp.nativeOk) {
            loadNativeAd();
        }
    }

    private View createVideoView(Context context, String videoUrl) {
        // Playback starts right after the URI is set, before the view is attached anywhere.
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }
        });
        videoView.start();
        return videoView;
    }

    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel; 10 dp at density 2.625 gives
        // 26.75, which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the current ad when the activity ends.
        if (nativeAd != null) {
            nativeAd.destory();
        }
    }
}
