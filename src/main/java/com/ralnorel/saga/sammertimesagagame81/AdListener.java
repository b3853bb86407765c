/*
 * Callbacks for an opened, closed or clicked ad; implementers override only the events they need.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * Events of a shown ad. Every method does nothing unless overridden.
 */
public interface AdListener {
	default void onAdOpened() {
	}

	default void onAdClosed() {
	}

	default void onAdClicked() {
	}
}
