/*
 * Feeds a RecyclerView list of guide entries with native ads mixed in. Ad slots inflate an ad
 * container; other positions show a GuideItem's title and image, and tapping a row opens GuidePage
 * only after BannerAdManager.showAd calls back. Binding an ad slot runs loadAd, which builds a new
 * ATNative loader, sizes the request from the screen and shows a loading dialog the first time. On
 * a successful load, renderNativeAd takes the ad and either lets the SDK draw it as an express ad
 * or fills the self-render layout through fillAdViews. The loader, ad view, sizes and current ad
 * are adapter-wide fields that each load overwrites.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	Context context;
	/**
	 * Created once per adapter around the hosting activity; every row tap goes through its showAd.
	 */
	BannerAdManager popupHelper;
	RowViewHolder currentHolder;

	List<Object> items;
	ATNative nativeLoader;
	/**
	 * Created lazily, only once, by loadAd or refreshAd, and cleared of children before each
	 * render; the ads themselves are drawn into each holder's adContainer.
	 */
	ATNativeAdView adView;
	/**
	 * Pixel sizes sent to the SDK and recomputed on every load; adWidth also sets the media height
	 * in renderNativeAd.
	 */
	int adWidth;
	int adHeight;

	LoadingDialog loadingDialog;
	/**
	 * Starts at 1 and drops to 0 after the first loadAd, so the loading dialog is created and
	 * shown only once per adapter, while every load callback dismisses that same dialog.
	 */
	int loadingState = 1;

	public NativeAdAdapter(Context context, List<Object> items) {
		this.items = items;
		this.context = context;
		// The context must be an AppCompatActivity, or this cast throws ClassCastException.
		this.popupHelper = new BannerAdManager((AppCompatActivity) context);
	}

	// Every third row, starting with the first, shows a native ad.
	@Override
	public int getItemViewType(int position) {
		if (position % 3 == 0) {
			return 2;
		} else {
			return 1;
		}
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == 2) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.container, parent, false);
			return new AdViewHolder(v);

		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_row, parent, false);
			return new RowViewHolder(view);
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (getItemViewType(position) != 2) {
			bindItemRow(holder, position);
		} else {

			AdViewHolder adViewHolder = (AdViewHolder) holder;
			// Every bind of an ad slot sends a new request, including when a recycled holder
			// scrolls back into view.
			loadAd(adViewHolder);
		}
	}

	@Override
	public int getItemCount() {
		// Counts every position, ad slots included: items needs an entry at each multiple of three
		// (never read), and all other positions must hold GuideItem.
		return items.size();
	}

	public void bindItemRow(RecyclerView.ViewHolder holder, int position) {

		currentHolder = (RowViewHolder) holder;
		final GuideItem item = (GuideItem) items.get(position);

		currentHolder.titleView.setText(item.getTitle());
		Glide.with(context).load(item.getImage()).into(currentHolder.imageView);

		currentHolder.itemView.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The guide page is started only from onContinue, so navigation waits
						// until the banner manager lets the flow continue.
						popupHelper.showAd(new BannerAdManager.ContinueCallback() {
							@Override
							public void onContinue() {
								Intent intent = new Intent(context, GuidePage.class);
								intent.putExtra("position", item.getPosition());
								context.startActivity(intent);
							}
						});
					}
				});
	}

	public void loadAd(final AdViewHolder holder) {
		if (loadingState == 1) {
			loadingDialog = new LoadingDialog(this.context);
			loadingDialog.show("Loading...");
			loadingState = 0;
		}

		// Each call replaces nativeLoader, and renderNativeAd reads that field rather than the
		// loader captured here, so a success callback renders from whichever loader was assigned
		// last.
		nativeLoader =
				new ATNative(
						context, MainApp.atNative, new ATNativeNetworkListener() {
					@Override
					public void onNativeAdLoaded() {
						// The dialog is dismissed on both success and failure; the first loadAd
						// created it before any request, so it is never null here.
						loadingDialog.dismiss();
						renderNativeAd(holder);
						Log.d("nativeprint", String.valueOf(nativeLoader));
					}

					@Override
					public void onNativeAdLoadFail(AdError adError) {
						loadingDialog.dismiss();
					}
				});
		if (adView == null) {
			adView = new ATNativeAdView(context);
		}

		if (nativeLoader != null) {

			int marginHorizontal = dpToPx(context.getApplicationContext(), 10);
			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

			// With a 1080 px screen at density 3, the margin is 30 px, so adWidth = 1080 − 60 =
			// 1020 and adHeight = 1020 − 60 = 960.
			adWidth = displayMetrics.widthPixels - marginHorizontal * 2;
			adHeight = dpToPx(context.getApplicationContext(), 340) - marginHorizontal * 2;


			Map<String, Object> localExtra = new HashMap<>();
			localExtra.put("key_width", adWidth);
			localExtra.put("key_height", adHeight);
			nativeLoader.setLocalExtra(localExtra);
		}
		if (nativeLoader != null) {
			nativeLoader.makeAdRequest();
		}
	}

	public void renderNativeAd(AdViewHolder holder) {
		if (nativeLoader == null) {
			return;
		}
		// When no ad is ready, the holder and its current ad are left as they were.
		NativeAd nativeAd = nativeLoader.getNativeAd();
		if (nativeAd != null) {
			if (adView != null) {
				adView.removeAllViews();
			}
			// The ad this slot showed before is destroyed before it is replaced; other slots keep
			// theirs.
			if (holder.nativeAd != null) {
				holder.nativeAd.destory();
			}

			holder.nativeAd = nativeAd;
			// The adapter-wide nativeAd is assigned only here, so it points at the most recently
			// rendered ad; the rest of this method works through it.
			this.nativeAd = nativeAd;
			nativeAd.setNativeEventListener(new ATNativeEventListener() {
				@Override
				public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {

					// Each impression sends a fresh request through refreshAd; that request's
					// success callback only logs, so nothing is rendered from it directly.
					refreshAd();

				}

				@Override
				public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
				}

				@Override
				public void onAdVideoStart(ATNativeAdView view) {
				}

				@Override
				public void onAdVideoEnd(ATNativeAdView view) {
				}

				@Override
				public void onAdVideoProgress(ATNativeAdView view, int progress) {

				}

			});

			this.nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
				@Override
				public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {

					if (view.getParent() != null) {
						((ViewGroup) view.getParent()).removeView(view);
					}
				}
			});

			// Media height keeps a 600:1024 ratio to adWidth: 1020 × 600 / 1024 = 597 after
			// integer division. A width of zero or less falls back to WRAP_CONTENT.
			int viewHeight = adWidth * 600 / 1024;
			if (viewHeight <= 0) {
				viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
			}


			// Reset on each render so that an express ad is prepared with null info, not with the
			// previous ad's info.
			prepareInfo = null;
			// Express ads are drawn by the SDK inside adContainer, so the self-render layout is
			// hidden. Otherwise fillAdViews binds the material into selfRenderView and its filled
			// prepare info is kept for prepare.
			if (this.nativeAd.isNativeExpress()) {
				nativeAd.renderAdContainer(holder.adContainer, null);
				holder.selfRenderView.setVisibility(View.GONE);
			} else {
				ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareExInfo();

				holder.selfRenderView.setVisibility(View.VISIBLE);

				fillAdViews(holder.adContainer.getContext(), this.nativeAd.getAdMaterial(), holder.selfRenderView, nativePrepareInfo, viewHeight);

				this.nativeAd.renderAdContainer(holder.adContainer, holder.selfRenderView);
				prepareInfo = nativePrepareInfo;

			}

			this.nativeAd.prepare(holder.adContainer, prepareInfo);
			this.nativeAd.onResume();
		}
	}

	NativeAd nativeAd;
	ATNativePrepareInfo prepareInfo;

	/**
	 * Binds one ad's material into the self-render layout and records each role's view in
	 * nativePrepareInfo. Title, description, call to action, icon and media all join the click
	 * list, while only the call-to-action button joins the creative click list; viewMediaSize is
	 * the media height in pixels.
	 */
	public void fillAdViews(Context context, ATNativeMaterial nativeMaterial, View containerView, ATNativePrepareInfo nativePrepareInfo, int viewMediaSize) {

		TextView titleView = containerView.findViewById(R.id.native_ad_title);
		TextView descView = containerView.findViewById(R.id.native_ad_desc);
		TextView ctaView = containerView.findViewById(R.id.native_ad_install_btn);
		FrameLayout iconView = containerView.findViewById(R.id.native_ad_image);
		FrameLayout mediaView = containerView.findViewById(R.id.native_ad_content_image_area);
		ATNativeImageView adLogoView = containerView.findViewById(R.id.native_ad_logo);


		String title = nativeMaterial.getTitle();
		String desc = nativeMaterial.getDescriptionText();

		View adIconView = nativeMaterial.getAdIconView();
		String iconUrl = nativeMaterial.getIconImageUrl();

		String ctaText = nativeMaterial.getCallToActionText();

		View videoView = nativeMaterial.getAdMediaView(mediaView);

		String logoImageUrl = nativeMaterial.getAdChoiceIconUrl();

		nativeMaterial.getAdFrom();
		View logoView = nativeMaterial.getAdLogoView();


		titleView.setText(title);
		nativePrepareInfo.setTitleView(titleView);

		List<View> clickViews = new ArrayList<>();
		clickViews.add(titleView);

		descView.setText(desc);
		nativePrepareInfo.setDescView(descView);

		clickViews.add(descView);

		// An empty call to action hides the button, but it is still registered as the
		// call-to-action view and as a click target.
		if (!TextUtils.isEmpty(ctaText)) {
			ctaView.setText(ctaText);
		} else {
			ctaView.setVisibility(View.GONE);
		}
		nativePrepareInfo.setCtaView(ctaView);

		clickViews.add(ctaView);

		ATNativeImageView icon = new ATNativeImageView(context);
		// A recycled holder still holds the views of the ad it showed before.
		iconView.removeAllViews();
		mediaView.removeAllViews();

		if (adIconView == null) {

			iconView.addView(icon);
			icon.setImage(iconUrl);
			nativePrepareInfo.setIconView(icon);

			clickViews.add(icon);
		} else {
			iconView.addView(adIconView);

			nativePrepareInfo.setIconView(adIconView);

			clickViews.add(adIconView);
		}
		// Media takes the first one available: the SDK's media view, a VideoView for the video
		// URL, or an image from the main image URL. Each is MATCH_PARENT wide and viewMediaSize
		// tall.
		if (videoView != null) {
			// An Android view can have only one parent, so the SDK's media view is detached from
			// any earlier container before it is added here.
			if (videoView.getParent() != null) {
				((ViewGroup) videoView.getParent()).removeView(videoView);
			}
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewMediaSize);
			layoutParams.gravity = Gravity.CENTER;
			videoView.setLayoutParams(layoutParams);
			mediaView.addView(videoView, layoutParams);

			clickViews.add(videoView);

		} else {
			if (!TextUtils.isEmpty(nativeMaterial.getVideoUrl())) {
				videoView = createVideoView(context, nativeMaterial.getVideoUrl());
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, viewMediaSize);
				layoutParams.gravity = Gravity.CENTER;
				videoView.setLayoutParams(layoutParams);
				mediaView.addView(videoView, layoutParams);

				clickViews.add(videoView);

			} else {
				ATNativeImageView mediaImageView = new ATNativeImageView(context);
				mediaImageView.setImage(nativeMaterial.getMainImageUrl());
				ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewMediaSize);
				mediaImageView.setLayoutParams(layoutParams);
				mediaView.addView(mediaImageView, layoutParams);

				nativePrepareInfo.setMainImageView(mediaImageView);

				clickViews.add(mediaImageView);
			}
		}
		// A logo URL loads into the layout's logo image. Otherwise the SDK's logo view, if there
		// is one, goes into native_ad_logo_area when the layout has that area.
		if (!TextUtils.isEmpty(logoImageUrl)) {
			Log.d("Something1", logoImageUrl);
			adLogoView.setImage(logoImageUrl);

			nativePrepareInfo.setAdLogoView(adLogoView);
		} else {
			if (logoView != null) {
				Log.d("Something2", String.valueOf(logoImageUrl));
				FrameLayout logoArea = containerView.findViewById(R.id.native_ad_logo_area);
				if (logoArea != null) {
					Log.d("Something3", String.valueOf(logoImageUrl));
					logoArea.removeAllViews();
					logoArea.addView(logoView);
					nativePrepareInfo.setAdLogoView(logoView);
				}
			}
		}


		// The ad-choices badge is 40 dp by 10 dp, anchored bottom-right; at density 3 that is 120
		// by 30 px.
		FrameLayout.LayoutParams choiceViewLayoutParams = new FrameLayout.LayoutParams(
				dpToPx(context, 40), dpToPx(context, 10));

		choiceViewLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

		nativePrepareInfo.setChoiceViewLayoutParams(choiceViewLayoutParams);


		nativePrepareInfo.setClickViewList(clickViews);

		if (nativePrepareInfo instanceof ATNativePrepareExInfo) {
			List<View> clickViewList = new ArrayList<>();
			clickViewList.add(ctaView);

			((ATNativePrepareExInfo) nativePrepareInfo).setCreativeClickViewList(clickViewList);
		}
	}

	private View createVideoView(Context context, String videoUrl) {
		VideoView videoView = new VideoView(context);
		Uri videoUri = Uri.parse(videoUrl);
		videoView.setVideoURI(videoUri);

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {

			}
		});

		videoView.start();
		return videoView;
	}

	private int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 340 dp at density 2.625 is
		// 892.5 + 0.5 = 893.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Keeps the ad currently shown in this slot so renderNativeAd can destroy it when the slot is
	 * rebound.
	 */
	public static class AdViewHolder extends RecyclerView.ViewHolder {
		ATNativeAdView adContainer;
		View selfRenderView;
		NativeAd nativeAd;

		AdViewHolder(View itemView) {
			super(itemView);
			adContainer = itemView.findViewById(R.id.ad_container);
			selfRenderView = adContainer.findViewById(R.id.self_render_view);
		}
	}

	public static class RowViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		ImageView imageView;

		RowViewHolder(View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.rowtitle);
			imageView = itemView.findViewById(R.id.rowimage);
		}
	}

	/**
	 * Repeats loadAd's loader setup and request, but shows no dialog and renders nothing on
	 * success. It still replaces nativeLoader, which the next renderNativeAd reads.
	 */
	public void refreshAd() {
		nativeLoader =
				new ATNative(
						context,
						MainApp.atNative,
						new ATNativeNetworkListener() {
							@Override
							public void onNativeAdLoaded() {
								Log.d("nativeprint", String.valueOf(nativeLoader));
							}

							@Override
							public void onNativeAdLoadFail(AdError adError) {
							}
						});
		if (adView == null) {
			adView = new ATNativeAdView(context);
		}

		if (nativeLoader != null) {

			int marginHorizontal = dpToPx(context.getApplicationContext(), 10);

			DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

			adWidth = displayMetrics.widthPixels - marginHorizontal * 2;
			adHeight = dpToPx(context.getApplicationContext(), 340) - marginHorizontal * 2;


			Map<String, Object> localExtra = new HashMap<>();
			localExtra.put("key_width", adWidth);
			localExtra.put("key_height", adHeight);

			nativeLoader.setLocalExtra(localExtra);
		}
		if (nativeLoader != null) {
			nativeLoader.makeAdRequest();
		}
	}

}
