/*
 * Base for the ads of one AdMob ad unit. A subclass loads with a request and reports the outcome
 * to the callback, then shows the ad in an activity.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;

/**
 * An AdMob ad of one ad unit. Errors go to errorHandler, the AdReport given.
 */
public abstract class AdMobAdBase {
	protected final Context context;
	protected final AdConfigurator configurator;
	/**
	 * Stores the report argument, the sink for this ad's errors.
	 */
	protected final AdReport errorHandler;
	protected final AdSetupConfig adConfig;

	protected AdMobAdBase(Context context, AdConfigurator configurator, AdReport report, AdSetupConfig adConfig) {
		this.context = context;
		this.configurator = configurator;
		this.errorHandler = report;
		this.adConfig = adConfig;
	}

	public abstract void loadAd(@NonNull LoadResultCallback callback, @NonNull AdRequest request);

	public abstract void showAd(@NonNull Activity activity);
}
