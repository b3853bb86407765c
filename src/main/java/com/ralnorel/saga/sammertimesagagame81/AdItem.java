package com.ralnorel.saga.sammertimesagagame81;

/**
 * An ad item, as AdRequestHandler.getItem returns it.
 */
public final class AdItem {
}
