package com.ralnorel.saga.sammertimesagagame81;

/**
 * Configures an ad network for the ads made with it.
 */
public interface AdConfigurator {
}
