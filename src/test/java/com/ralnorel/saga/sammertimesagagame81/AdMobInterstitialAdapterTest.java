/*
 * Runs AdMobInterstitialAdapter under Robolectric with list-backed callbacks. The events list
 * records load results and ad events in order, and the errors list collects what the adapter
 * reports. One test loads, then shows, and expects loaded, opened and closed with no errors. The
 * other shows first and expects a not-ready error that names the ad unit.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialAdapterTest {
	private final List<String> events = new ArrayList<>();
	private final List<Exception> errors = new ArrayList<>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();
	/**
	 * These fields are rebuilt for each test, since JUnit makes a new instance for each test
	 * method.
	 */
	private final AdMobInterstitialAdapter adapter = new AdMobInterstitialAdapter(
			activity, errors::add, new AdConfigurator() {},
			new AdSetupConfig("unit-1"), ad -> new AdListener() {
				@Override
				public void onAdOpened() {
					events.add("opened");
				}

				@Override
				public void onAdClosed() {
					events.add("closed");
				}
			});

	@Test
	public void loadsThenShowsAndForwardsEvents() {
		adapter.loadAd(new LoadResultCallback() {
			@Override
			public void onLoaded() {
				events.add("loaded");
			}

			@Override
			public void onLoadFailed(int errorCode) {
				events.add("failed " + errorCode);
			}
		}, new AdRequest());
		// Runs queued main-thread work so that a load result delivered there is recorded before
		// show.
		shadowOf(Looper.getMainLooper()).idle();
		adapter.showAd(activity);
		assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
		assertTrue(errors.isEmpty());
	}

	@Test
	public void showBeforeLoadReportsNotReady() {
		adapter.showAd(activity);
		assertTrue(events.isEmpty());
		// Matches the message from AdErrors.adNotReadyError, which embeds the ad unit id.
		assertTrue(errors.get(0).getMessage().contains("unit-1"));
	}
}
