/*
 * A sink for typed values keyed by integer field number; it can be closed once writing is done,
 * and each implementation chooses the encoding.
 */
package com.ralnorel.saga.sammertimesagagame81;

import androidx.annotation.NonNull;

import java.io.Closeable;

public interface ValueWriter extends Closeable {

	void writeNull(int fieldNumber);

	void writeDouble(int fieldNumber, double doubleValue);

	void writeLong(int fieldNumber, long longValue);

	void writeString(int fieldNumber, @NonNull String value);

	void writeBytes(int fieldNumber, @NonNull byte[] value);
}
