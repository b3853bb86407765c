/*
 * Writes a value through the context's string or boolean add methods.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.io.IOException;

/**
 * Writes a value as a single JSON value.
 */
public interface ValueEncoder<T> {

    void encode(T value, ValueEncoderContext context) throws IOException;
}
