/*
 * Implementations call add(name, value) on the context for each field; the context writes the
 * braces.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.io.IOException;

/**
 * Writes a value as a JSON object by adding its named fields to the context.
 */
public interface ObjectEncoder<T> {

    void encode(T value, JsonValueObjectEncoderContext context) throws IOException;
}
