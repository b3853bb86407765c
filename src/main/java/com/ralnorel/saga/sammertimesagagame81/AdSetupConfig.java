/*
 * Holds the ad unit id of one ad; AdErrors puts it in its message.
 */
package com.ralnorel.saga.sammertimesagagame81;

public final class AdSetupConfig {
	private final String adUnitId;

	public AdSetupConfig(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}
}
