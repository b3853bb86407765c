/*
 * Declares a final AdListener implementation with no members of its own.
 */
package com.ralnorel.saga.sammertimesagagame81;

public final class PlaceholderImpl implements AdListener {}
