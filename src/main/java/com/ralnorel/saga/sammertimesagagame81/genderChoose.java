/*
 * Screen where the player picks a gender from a drop-down, with a banner ad and, when
 * MainApp.nativeOk is set, a native ad. onCreate wires the layout, the adapter and the banner,
 * then calls loadNativeAd. loadNativeAd shows a loading dialog, works out the ad size into adWidth
 * and adHeight, and starts the request. Its load callback calls showNativeAd, which releases the
 * previous ad and renders the new one into the shared nativeAdView, either as an express ad or
 * through fillNativeAdView. continad hands control to BannerAdManager.showAd, and its callback
 * opens the next screen.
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
import android.widget.LinearLayout;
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

public class genderChoose extends AppCompatActivity {
    /**
     * Created in loadNativeAd; showNativeAd returns early while it is null.
     */
    ATNative nativeAdLoader;
    /**
     * Created once and reused across loads; it is attached to adContainer only when it has no
     * parent.
     */
    ATNativeAdView nativeAdView;
    FrameLayout adContainer;
    /**
     * Ad currently on screen; it is destroyed when a new ad replaces it and in onDestroy.
     */
    NativeAd currentNativeAd;
    /**
     * Null for express ads, otherwise the info filled by fillNativeAdView; showNativeAd passes it
     * to prepare.
     */
    ATNativePrepareInfo prepareInfo;
    /**
     * Set in loadNativeAd before the request; showNativeAd uses them to size nativeAdView and to
     * derive the media height.
     */
    int adWidth,adHeight;
    LinearLayout bannerLayout;
    BannerAdManager bannerAdManager;


    /**
     * Binds the ad material to the views inside adContentView, registers each view on prepareInfo,
     * and collects the views that should react to clicks; contentHeight is the pixel height given
     * to the media area.
     */
    public void fillNativeAdView(Context mContext, ATNativeMaterial material, View adContentView, ATNativePrepareInfo prepareInfo, int contentHeight) {

        TextView titleView = adContentView.findViewById(R.id.native_ad_title);
        TextView descView = adContentView.findViewById(R.id.native_ad_desc);
        TextView callToActionButton = adContentView.findViewById(R.id.native_ad_install_btn);
        FrameLayout iconView = adContentView.findViewById(R.id.native_ad_image);
        FrameLayout mainImageView = adContentView.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView logoView = adContentView.findViewById(R.id.native_ad_logo);

        // Every view added here becomes clickable for the ad once the list is handed to
        // setClickViewList at the end.
        List<View> clickViews = new ArrayList<>();

        String title = material.getTitle();
        String desc = material.getDescriptionText();
        View iconAdView = material.getAdIconView();
        String iconImageUrl = material.getIconImageUrl();


        String callToAction = material.getCallToActionText();
        View contentAdView = material.getAdMediaView(mainImageView);

        String adChoiceUrl = material.getAdChoiceIconUrl();
        material.getAdFrom();
        View advertiserLogoView = material.getAdLogoView();
        // Fill the views.
        titleView.setText(title);
        // Registering the view tells the SDK which view holds the title, separately from making it
        // clickable.
        prepareInfo.setTitleView(titleView);
        clickViews.add(titleView);

        // Fill desc text
        descView.setText(desc);
        prepareInfo.setDescView(descView);


        clickViews.add(descView);
        // Fill the action buttons.
        if (!TextUtils.isEmpty(callToAction)) {
            callToActionButton.setText(callToAction);
        } else {
            // If the ad doesn't have a CTA, hide it.
            callToActionButton.setVisibility(View.GONE);
        }

        // The CTA view is registered and clickable even when it was hidden above for having no
        // text.
        prepareInfo.setCtaView(callToActionButton);
        clickViews.add(callToActionButton);

        // Use the ad's own icon view if it has one, otherwise load the icon from its URL.
        ATNativeImageView iconImageView = new ATNativeImageView(mContext);
        if (iconAdView == null) {
            iconView.addView(iconImageView);
            iconImageView.setImage(iconImageUrl);
            prepareInfo.setIconView(iconImageView);
            clickViews.add(iconImageView);
        } else {
            iconView.addView(iconAdView);
            prepareInfo.setIconView(iconAdView);
            clickViews.add(iconAdView);
        }

        // Media is chosen in order: the SDK's own media view, then a video URL, then the main
        // image URL; each fills the width at contentHeight.
        if (contentAdView != null) {
            // A view that already has a parent cannot be added to another ViewGroup, so it is
            // detached first to keep addView from throwing IllegalStateException.
            ViewGroup parent = (ViewGroup) contentAdView.getParent();
            if (parent != null) {
                parent.removeView(contentAdView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            layoutParams.gravity = Gravity.CENTER;
            contentAdView.setLayoutParams(layoutParams);
            mainImageView.addView(contentAdView, layoutParams);
            clickViews.add(contentAdView);
        } else if (!TextUtils.isEmpty(material.getVideoUrl())) {//video url
            View videoView = createVideoView(mContext, material.getVideoUrl());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            layoutParams.gravity = Gravity.CENTER;
            videoView.setLayoutParams(layoutParams);
            mainImageView.addView(videoView, layoutParams);
            clickViews.add(videoView);
        } else {
            ATNativeImageView mainIv = new ATNativeImageView(mContext);
            mainIv.setImage(material.getMainImageUrl());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
            mainIv.setLayoutParams(layoutParams);
            mainImageView.addView(mainIv, layoutParams);
            prepareInfo.setMainImageView(mainIv);
            clickViews.add(mainIv);
        }

        // An AdChoices image URL takes priority. The advertiser's own logo view is used only when
        // no URL is given, and it goes into the logo area laid over the native_ad_logo image.
        if (!TextUtils.isEmpty(adChoiceUrl)) {
            logoView.setImage(adChoiceUrl);
            prepareInfo.setAdLogoView(logoView);
        } else if (advertiserLogoView != null)  {
            FrameLayout choiceRoot = adContentView.findViewById(R.id.native_ad_logo_area);
            if (choiceRoot != null) {
                choiceRoot.setVisibility(View.VISIBLE);
                choiceRoot.addView(advertiserLogoView);
                prepareInfo.setAdLogoView(advertiserLogoView);
            }
        }


        // The AdChoices area is 40 by 10 dp at the bottom right; at density 2.0 that is 80 by 20
        // px.
        FrameLayout.LayoutParams adChoiceLayoutParams = new FrameLayout.LayoutParams(
                dpToPx(mContext, 40),
                dpToPx(mContext, 10)
        );

        adChoiceLayoutParams.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        prepareInfo.setChoiceViewLayoutParams(adChoiceLayoutParams);//Setting Choice icon location, ChoiceView size

        prepareInfo.setClickViewList(clickViews);// important!

        // showNativeAd passes an ATNativePrepareExInfo, so this branch runs there and only the CTA
        // button is listed as a creative click view.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> createClickViewList = new ArrayList<>();
            createClickViewList.add(callToActionButton);
            ((ATNativePrepareExInfo)prepareInfo).setCreativeClickViewList(createClickViewList);
        }
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel;
     * 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a VideoView for the URL and asks it to start playing right away, before the caller
     * has attached it to the layout.
     */
    private View createVideoView(Context mContext, String videoUrl) {
        VideoView videoView = new VideoView(mContext);

        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        videoView.start();
        return videoView;
    }

    public void continad(View view){
        // The next screen opens when BannerAdManager calls onContinue, after the interstitial or at
        // once.
        bannerAdManager.showAd(new BannerAdManager.ContinueCallback() {
            @Override
            public void onContinue() {
                // MainApp.requireUser selects the username screen; otherwise the flow goes
                // straight to SecActivity.
                if (MainApp.requireUser){
                    Intent intent = new Intent(genderChoose.this, usernameType.class);
                    startActivity(intent);
                }else
                {
                    Intent intent = new Intent(genderChoose.this, SecActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * The loading dialog is dismissed in both the success and the failure callback, so it does not
     * stay up after a failed load.
     */
    public void loadNativeAd() {
        LoadingDialog loadingDialog=new LoadingDialog(this);
        loadingDialog.show("Loading...");
        // The callbacks fire after makeAdRequest below; a successful load goes straight on to
        // showNativeAd.
        nativeAdLoader = new ATNative(this, MainApp.atNative, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                loadingDialog.dismiss();
                showNativeAd(); // 分离广告展示逻辑
                Log.d("nativeprint", String.valueOf(nativeAdLoader));

            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                loadingDialog.dismiss();

            }
        });

        // Keeping one ad view means a later load renders into the same container instead of
        // stacking new views.
        if (nativeAdView == null) {
            nativeAdView = new ATNativeAdView(this);
        }

        if (nativeAdLoader != null) {
            int sideMargin = dpToPx(getApplicationContext(), 10);
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int totalMargin = sideMargin * 2;
            // With a 1080 px wide screen at density 3.0, sideMargin is 30, totalMargin 60, and
            // adWidth 1020.
            adWidth = screenWidth - totalMargin;

            // At density 3.0 this is 1020 - 60 = 960 px, and the subtraction below, which is in
            // pixels rather than dp, leaves 860.
            adHeight = dpToPx(getApplicationContext(), 340) - totalMargin;
            Map<String, Object> localMap = new HashMap<>();
            adHeight -= 100;

            Log.d("thisisheight", String.valueOf(adHeight));
            // The computed width and height are passed to the request as local extras under
            // key_width and key_height.
            localMap.put("key_width", adWidth);
            localMap.put("key_height", adHeight);
            nativeAdLoader.setLocalExtra(localMap);
            nativeAdLoader.makeAdRequest();
        }
    }

    /**
     * Returns quietly if there is no loader or no ad ready yet.
     */
    public void showNativeAd() {
        if (nativeAdLoader == null) {
            return;
        }
        NativeAd nativeAd = nativeAdLoader.getNativeAd();
        if (nativeAd == null) {
            return;
        }

        if (nativeAdView != null) {
            // Clears the previous render; the view is added to adContainer at adWidth by adHeight
            // only when it is not attached already.
            nativeAdView.removeAllViews(); // 清除旧的广告视图
            if (nativeAdView.getParent() == null) {
                adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(adWidth, adHeight));
            }
        }

        // The previous ad is released before the new one takes its place.
        if (currentNativeAd != null) {
            currentNativeAd.destory();
        }
        currentNativeAd = nativeAd;

        currentNativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                // Do nothing
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                // Do nothing
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                // Do nothing
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                // Do nothing
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                // Do nothing
            }
        });

        // Closing removes only the ad view from its parent, which leaves nativeAdView detached so
        // the next showNativeAd adds it again; the ad object itself stays until the next
        // replacement or onDestroy.
        currentNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });

        // Gives the media a 1024:600 shape from the width with integer division; adWidth 1020
        // gives 612000 / 1024 = 597. A width of 0 gives 0, which falls back to WRAP_CONTENT.
        int height = (adWidth * 600) / 1024;
        if (height <= 0) {
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Express ads render their own view, so no prepare info is built; otherwise
        // native_ad_layout is inflated, its nativeforad section shown, and filled by
        // fillNativeAdView.
        if (currentNativeAd.isNativeExpress()) {
            prepareInfo = null;
            currentNativeAd.renderAdContainer(nativeAdView, null);
        } else {
            ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareExInfo();
            // Inflating with a null root leaves the layout root without parent layout params until
            // renderAdContainer places it.
            View view = LayoutInflater.from(this).inflate(R.layout.native_ad_layout,null);
            View nativeForAd = view.findViewById(R.id.nativeforad);
            nativeForAd.setVisibility(View.VISIBLE);
            fillNativeAdView(this, currentNativeAd.getAdMaterial(), view, atNativePrepareInfo, height);
            currentNativeAd.renderAdContainer(nativeAdView, view);
            prepareInfo = atNativePrepareInfo;
        }

        // Runs for both branches, with null prepare info for express ads.
        currentNativeAd.prepare(nativeAdView, prepareInfo);
    }





    /**
     * adContainer must be found before any native ad is shown, and bannerAdManager must exist
     * before attachBanner and before continad can be called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_choose);
        adContainer = findViewById(R.id.adContainer);
        bannerLayout =findViewById(R.id.bannerlayout);
        bannerAdManager = new BannerAdManager(this);

        AutoCompleteTextView autoCompleteTextView = findViewById(R.id.autocom);

        // The three options the drop-down offers.
        String[] gender = new String[]{"Male","Female", "Other"};
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.drop_down_item, gender);
        autoCompleteTextView.setAdapter(adapter);


        bannerAdManager.attachBanner(bannerLayout);
        // The native ad is requested only when MainApp.nativeOk is set, so adContainer stays empty
        // otherwise.
        if (MainApp.nativeOk) {

            loadNativeAd();
        }

    }

    /**
     * Releases the ad still on screen when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentNativeAd != null) {
            currentNativeAd.destory();
        }
    }
}
