/*
 * The limited view that value encoders get: they can write strings and booleans, but not named
 * fields.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.io.IOException;

/**
 * Takes the single value that a ValueEncoder writes.
 */
public interface ValueEncoderContext {

    void add(String value) throws IOException;

    void add(boolean value) throws IOException;
}
