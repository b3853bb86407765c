/*
 * Builds the error reported when an ad is shown before it has loaded.
 */
package com.ralnorel.saga.sammertimesagagame81;

final class AdErrors {
	private AdErrors() {
	}

	static IllegalStateException adNotReadyError(AdSetupConfig config) {
		return new IllegalStateException("Ad for ad unit " + config.getAdUnitId() + " is not loaded yet");
	}
}
