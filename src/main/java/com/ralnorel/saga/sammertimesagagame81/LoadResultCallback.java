/*
 * Reports that an ad load succeeded, or gives the error code when it failed.
 */
package com.ralnorel.saga.sammertimesagagame81;

public interface LoadResultCallback {
	void onLoaded();

	void onLoadFailed(int errorCode);
}
