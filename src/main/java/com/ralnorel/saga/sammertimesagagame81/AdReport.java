/*
 * A single sink that an ad hands its failures to, one call per error.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * Receives the errors of an ad.
 */
public interface AdReport {
	void handleError(Exception error);
}
