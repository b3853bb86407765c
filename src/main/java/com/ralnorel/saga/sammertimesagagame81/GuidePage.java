/*
 * Shows one guide item, chosen by a "position" intent extra. onCreate binds the views and calls
 * loadGuideData, which fetches the guide JSON with Volley. On success it starts a native ad load
 * when MainApp.nativeOk is set, then fills the image, title and text from the item at that
 * position. loadNativeAd sizes and requests the ad, and its load callback calls showNativeAd.
 * showNativeAd places the ad view in adContainer and either renders an express ad or inflates a
 * custom layout that bindNativeAd fills. nextActivity shows an ad through BannerAdManager, and
 * when that ad continues it opens a new GuidePage at position + 1 and finishes this one.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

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
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ironsource.mediationsdk.IronSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidePage extends AppCompatActivity {

    /**
     * Index into the feed's items array, read from the "position" extra in onCreate; a missing
     * extra gives 0.
     */
    int position = 0;
    TextView title, contentText;
    ImageView image;
    /**
     * Each successful response adds the whole items JSONArray as a single element.
     */
    List<Object> loadedItems = new ArrayList<>();

    /**
     * The ad on screen. showNativeAd destroys the previous ad before replacing it, and onDestroy
     * destroys the last one.
     */
    NativeAd nativeAd;
    /**
     * Prepare info from the last custom render. An express render leaves it unchanged, so it is
     * null until a custom render runs.
     */
    ATNativePrepareInfo prepareInfo;
    ATNativeAdView nativeAdView;
    FrameLayout adContainer;
    ATNative nativeLoader;
    /**
     * Pixel size computed in loadNativeAd. showNativeAd reuses it for the container layout and the
     * media height.
     */
    int adWidth,adHeight;
    /**
     * Used by nextActivity; its ContinueCallback is what moves to the next item.
     */
    BannerAdManager interstitialManager;

    public void loadGuideData(Context context) {
        // A new request queue is built on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(GuidePage.this);

        Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.GET, AppConfig.guideUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The ad request is started before the JSON is parsed, so it is sent even if the
                // parsing below fails.
                try {
                    //Loading ad before loading page
                    if(MainApp.nativeOk) {loadNativeAd();}

                    JSONObject guideData = response.getJSONObject("GuideData");
                    JSONArray items = guideData.getJSONArray("items");
                    loadedItems.add(items);

                    // When position is past the end, for example position 5 with 5 items, this
                    // throws JSONException. The catch only prints it and the views stay empty.
                    JSONObject item = items.getJSONObject(position);
                    // Glide loads the image asynchronously into the image view, using the context
                    // passed in.
                    Glide.with(context).load(item.getString("image")).into(image);
                    title.setText(item.getString("title"));
                    contentText.setText(item.getString("content"));

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only shows a toast; the page stays blank and nothing
                // retries.
                Toast.makeText(GuidePage.this, "Error. Please try again", Toast.LENGTH_SHORT).show();
            }
        });

        // Caching is off, so each page open reads the current feed instead of a stored response.
        jsonRequest.setShouldCache(false);
        requestQueue.add(jsonRequest);

    }

    /**
     * Finishes this page. The View parameter fits the signature of a layout onClick handler.
     */
    public void backActivity(View view) {finish();}

    /**
     * Shows a loading dialog and creates an ATNative loader for the placement id in
     * MainApp.atNative. It then sets the wanted size and sends the request. Both the load callback
     * and the fail callback dismiss the dialog.
     */
    public void loadNativeAd() {

        LoadingDialog dialog = new LoadingDialog(GuidePage.this);
        dialog.show("Loading...");

        nativeLoader = new ATNative(this, MainApp.atNative , new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {

                dialog.dismiss();
                // showNativeAd reads the ad through nativeLoader. The field is assigned by the
                // constructor call before makeAdRequest runs, so it is set when this fires.
                showNativeAd();
                Log.d("nativeprint",String.valueOf(nativeLoader));
            }
            @Override
            public void onNativeAdLoadFail(AdError adError) {
                dialog.dismiss();

            }
        });


        // The ad view is created once and reused by later loads.
        if (nativeAdView == null) {
            nativeAdView = new ATNativeAdView(this);
        }

        //Set the image size dimensions
        if (nativeLoader != null) {

            int padding = dpToPx(getApplicationContext(),10f);

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Width is the screen width minus 10 dp on each side. On a 1080 px screen at density
            // 3, padding is 30 and adWidth is 1080 - 60 = 1020.
            adWidth = screenWidth-(padding*2);

            adHeight = dpToPx(getApplicationContext(),340f)-(padding*2);

            Map<String, Object> localExtras = new HashMap<>();

            // The extra 100 is taken in pixels, not dp. At density 3, 340 dp is 1020 px; minus
            // both paddings that is 960, and the height ends at 960 - 100 = 860.
            adHeight=adHeight-100;
            Log.d("thisisheight",String.valueOf(adHeight));
            // key_width and key_height pass the wanted size to the ad SDK and must be set before
            // makeAdRequest.
            localExtras.put("key_width", adWidth);
            localExtras.put("key_height", adHeight);

            nativeLoader.setLocalExtra(localExtras);

            nativeLoader.makeAdRequest();
        }
    }

    /**
     * Returns with nothing changed when there is no loader or the loader has no ad ready.
     */
    public void showNativeAd() {
        if (nativeLoader == null) {
            return;
        }

        NativeAd ad = nativeLoader.getNativeAd();


        if (ad != null) {
            if (nativeAdView != null) {
                nativeAdView.removeAllViews();
                // The ad view is added to adContainer only the first time. Later calls clear its
                // children and keep the first layout size.
                if (nativeAdView.getParent() == null) {

                    adContainer.addView(nativeAdView, new FrameLayout.LayoutParams(adWidth, adHeight));
                }
            }

            // The old ad is destroyed before its reference is overwritten, because after that
            // nothing here could release it.
            if (nativeAd != null) {

                nativeAd.destory();
            }
            nativeAd = ad;
             nativeAd.setNativeEventListener(new ATNativeEventListener() {
                        @Override
                        public void onAdImpressed(ATNativeAdView view, com.anythink.core.api.ATAdInfo entity) {

                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, com.anythink.core.api.ATAdInfo entity) {

                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {

                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {

                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int i) {

                        }
                    });


                    // Tapping the ad's close button removes the ad view from its parent, which
                    // empties adContainer. nativeAd itself is kept until it is replaced or the
                    // activity is destroyed.
                    nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView view, com.anythink.core.api.ATAdInfo entity) {
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }

                        }
                    });

                    // The media height at a 1024:600 ratio, e.g. 1040 px wide gives
                    // 1040 * 600 / 1024 = 609 px. A width of 0 falls back to WRAP_CONTENT.
                    int mediaHeight = adWidth * 600 / 1024;
                    if (mediaHeight <= 0) {
                        mediaHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }

                    // Express ads draw their own layout, so no custom view or prepare info is
                    // built for them.
                    if (nativeAd.isNativeExpress()) {

                        nativeAd.renderAdContainer(nativeAdView, null);
                    } else {

                        // The Ex variant is used so that bindNativeAd can also set the creative
                        // click list.
                        ATNativePrepareInfo atNativePrepareInfo = new ATNativePrepareExInfo();

                        // Inflated without a parent; renderAdContainer places it inside
                        // nativeAdView.
                        View customView = LayoutInflater.from(this).inflate(R.layout.native_ad_layout, null);
                        View wrapView = customView.findViewById(R.id.nativeforad);
                        wrapView.setVisibility(View.VISIBLE);
                        bindNativeAd(this, nativeAd.getAdMaterial(), customView, atNativePrepareInfo, mediaHeight);
                        nativeAd.renderAdContainer(nativeAdView, customView);
                        // Stored in the field so that the prepare call below, shared by both
                        // branches, uses this render's info.
                        prepareInfo = atNativePrepareInfo;
                    }

                    // Runs for both branches. For express ads it passes whatever prepareInfo
                    // holds, which is null before any custom render.
                    nativeAd.prepare(nativeAdView, prepareInfo);


        }

    }

    /**
     * Moves on only while another item exists. With itemCount 5 and position 3, 3 + 2 = 5 <= 5, so
     * item 4 opens. At position 4, 6 > 5 and the toast shows.
     */
    public void nextActivity(View view) {
        try {
            // Each step starts a fresh GuidePage and finishes the current one, so the back stack
            // keeps only one guide page.
            Intent intent = new Intent(GuidePage.this, GuidePage.class);
            if (position + 2  <= AppConfig.itemCount) {
                // The next page starts only when the ad manager calls onContinue.
                interstitialManager.showAd(new BannerAdManager.ContinueCallback() { @Override public void onContinue() { intent.putExtra("position", position + 1);startActivity(intent);finish();}});
            } else {
                Toast.makeText(this, "NO MORE ITEMS ARE AVAILABLE!", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e) {
            // Any exception, including one from the ad manager, is only logged.
            Log.d("Error", "Couldn't retrieve next activity" + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guidelayout);

        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        // The views must be looked up before loadGuideData, whose response fills them and puts the
        // ad into adContainer.
        adContainer = findViewById(R.id.adnative);
        contentText = findViewById(R.id.contenttext);
        interstitialManager = new BannerAdManager(this);

        position = getIntent().getIntExtra("position",0);
        loadGuideData(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last ad shown; earlier ads were destroyed when they were replaced.
        if (nativeAd != null) {
            nativeAd.destory();
        }
    }


    /**
     * Fills the inflated layout from the ad material, records each view in the prepare info, and
     * builds the list of clickable views. The adHeight parameter is the media height from
     * showNativeAd and hides the field of the same name.
     */
    public void bindNativeAd(Context context, ATNativeMaterial adMaterial, View adView, ATNativePrepareInfo atNativePrepareInfo, int adHeight) {
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView desc = adView.findViewById(R.id.native_ad_desc);
        TextView ctaButton = adView.findViewById(R.id.native_ad_install_btn);
        FrameLayout mediaView = adView.findViewById(R.id.native_ad_image);
        FrameLayout videoContainer = adView.findViewById(R.id.native_ad_content_image_area);
        ATNativeImageView choiceImageView = adView.findViewById(R.id.native_ad_logo);

        // Every clickable view added below goes into this list, which is set on the prepare info
        // at the end.
        List<View> clickViewList = new ArrayList<View>();

        //Set the title
        String titleS = adMaterial.getTitle();

        //Set the description
        String descS = adMaterial.getDescriptionText();

        //The icon view cover
        View iconCoverView = adMaterial.getAdIconView();

        //The url of icon image
        String iconUrl = adMaterial.getIconImageUrl();

        //CTA
        String ctaS = adMaterial.getCallToActionText();

        //The view cover of the major image
        View mainImageCoverView = adMaterial.getAdMediaView(videoContainer);

        //The url of the Choice icon image
        String choiceImageUrl = adMaterial.getAdChoiceIconUrl();

        //The content of "Ad"
        String adFromS = adMaterial.getAdFrom();

        //The view cover of the AdLogo view
        View adLogoCoverView = adMaterial.getAdLogoView();


        title.setText(titleS);
        atNativePrepareInfo.setTitleView(title);
        clickViewList.add(title);

        desc.setText(descS);
        atNativePrepareInfo.setDescView(desc);
        clickViewList.add(desc);


        // With empty call-to-action text the button is hidden, but it is still registered as the
        // CTA view and in the click list.
        if (!TextUtils.isEmpty(ctaS)) {
            ctaButton.setText(ctaS);
        } else {
            ctaButton.setVisibility(View.GONE);
        }
        atNativePrepareInfo.setCtaView(ctaButton);
        clickViewList.add(ctaButton);

        final ATNativeImageView imageView = new ATNativeImageView(context);
        // When the SDK gives no icon view, the icon is loaded from iconUrl into a new image view
        // inside native_ad_image.
        if (iconCoverView == null) {
            mediaView.addView(imageView);
            imageView.setImage(iconUrl);
            atNativePrepareInfo.setIconView(imageView);
            clickViewList.add(imageView);
        } else {
            mediaView.addView(iconCoverView);
            atNativePrepareInfo.setIconView(iconCoverView);
            clickViewList.add(iconCoverView);
        }

        // Media comes from the first source available: the SDK's media view, then a video URL,
        // then the main image URL. Each fills the width at adHeight pixels.
        if (mainImageCoverView != null) {

            /**
             * Remove the view from the parent it was already added to.
             */
            if (mainImageCoverView.getParent() != null) {
                ((ViewGroup) mainImageCoverView.getParent()).removeView(mainImageCoverView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
            params.gravity = Gravity.CENTER;
            mainImageCoverView.setLayoutParams(params);
            videoContainer.addView(mainImageCoverView, params);
            clickViewList.add(mainImageCoverView);
        } else {
            if (!TextUtils.isEmpty(adMaterial.getVideoUrl())) {
                View videoView = createVideoView(context, adMaterial.getVideoUrl());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
                params.gravity = Gravity.CENTER;
                videoView.setLayoutParams(params);
                videoContainer.addView(videoView, params);
                clickViewList.add(videoView);

            } else {
                // Only this branch registers a main image view with the prepare info; the other
                // two only add their view to the click list.
                final ATNativeImageView mainImageView = new ATNativeImageView(context);
                String mainImageUrl = adMaterial.getMainImageUrl();
                mainImageView.setImage(mainImageUrl);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
                mainImageView.setLayoutParams(layoutParams);
                videoContainer.addView(mainImageView, layoutParams);
                atNativePrepareInfo.setMainImageView(mainImageView);
                clickViewList.add(mainImageView);
            }
        }


        //Set AdChoice
        if (!TextUtils.isEmpty(choiceImageUrl)) {
            // A choice icon URL takes priority over the SDK's logo view. When neither exists, no
            // ad logo view is set.
            choiceImageView.setImage(choiceImageUrl);
            atNativePrepareInfo.setAdLogoView(choiceImageView);


        } else if (adLogoCoverView != null) {
            FrameLayout logoLayout = adView.findViewById(R.id.native_ad_logo_area);

            // The logo area may be absent from the layout; in that case the logo view is not added
            // or registered.
            if (logoLayout != null) {
                logoLayout.setVisibility(View.VISIBLE);
                logoLayout.addView(adLogoCoverView);
                atNativePrepareInfo.setAdLogoView(adLogoCoverView);

            }
        }

        //Set the layout of the AdChoice view.
        FrameLayout.LayoutParams choiceLayout = new FrameLayout.LayoutParams(dpToPx(context, 40f), dpToPx(context, 10f));
        // 40 x 10 dp pinned to the bottom-right corner; at density 3 that is 120 x 30 px.
        choiceLayout.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        atNativePrepareInfo.setChoiceViewLayoutParams(choiceLayout);

        atNativePrepareInfo.setClickViewList(clickViewList);
        // showNativeAd always passes an ATNativePrepareExInfo. Only the CTA button is listed as a
        // creative click view.
        if (atNativePrepareInfo instanceof ATNativePrepareExInfo) {
            ((ATNativePrepareExInfo) atNativePrepareInfo).setCreativeClickViewList(new ArrayList<View>() {
                {
                    add(ctaButton);
                }
            });
        }

    }


    /**
     * start is called immediately; VideoView begins playback once the stream is ready. The
     * prepared listener is empty.
     */
    private View createVideoView(Context context, String videoUrl) {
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

    /**
     * change the size of dp to px
     */
    private int dpToPx(Context context, float f) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. 10 dp at density 2.625 is
        // 26.25 + 0.5, which gives 26; at density 2.75 it is 27.5 + 0.5, which gives 28.
        return (int) (f * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
