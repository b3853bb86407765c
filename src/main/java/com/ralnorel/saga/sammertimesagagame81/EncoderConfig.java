package com.ralnorel.saga.sammertimesagagame81;

/**
 * Takes the object encoders of an encoder builder.
 */
public interface EncoderConfig {

    <T> EncoderConfig registerEncoder(Class<T> clazz, ObjectEncoder<? super T> encoder);
}
