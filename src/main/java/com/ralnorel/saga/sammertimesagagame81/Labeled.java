/*
 * Anything that exposes a non-null text label through getLabel().
 */
package com.ralnorel.saga.sammertimesagagame81;

import androidx.annotation.NonNull;

public interface Labeled {

	@NonNull
	String getLabel();
}
