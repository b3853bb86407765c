/*
 * Groups encoder registrations so that one call applies them all to a config.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * Registers a set of encoders in one call.
 */
public interface EncoderConfigurator {

    void configure(EncoderConfig config);
}
