/*
 * A single-method contract for writing any object out to a character stream.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an object to a Writer.
 */
public interface DataEncoder {

    void encode(Object obj, Writer writer) throws IOException;
}
