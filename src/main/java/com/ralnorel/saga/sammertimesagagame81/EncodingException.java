/*
 * An IOException subtype, so encoding failures travel through the same throws clauses as write
 * errors.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.io.IOException;

/**
 * Thrown when a value can't be encoded, e.g. when no encoder is registered for its type.
 */
public final class EncodingException extends IOException {

    public EncodingException(String message) {
        super(message);
    }
}
