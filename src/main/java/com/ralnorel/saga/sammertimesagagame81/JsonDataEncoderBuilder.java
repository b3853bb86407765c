/*
 * Collects per-class encoders and settings, then builds a DataEncoder that writes an object as
 * JSON through a fresh JsonValueObjectEncoderContext on each call. A class maps to either an
 * object encoder or a value encoder, never both, because registering one kind removes the other.
 * String, Boolean and Date have value encoders from the start. A class with no encoder goes to the
 * fallback, which throws EncodingException. The built encoder reads the builder's maps and fields
 * at each call, so registrations made after build() still affect it.
 */
package com.ralnorel.saga.sammertimesagagame81;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements EncoderConfig {

	private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
	private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
	/**
	 * Used when neither map has the object's class; it starts as the throwing default encoder.
	 */
	private ObjectEncoder<Object> fallbackEncoder = defaultObjectEncoder;
	/**
	 * Handed to every context that build() creates; it stays false unless setIgnoreNullValues
	 * changes it.
	 */
	private boolean ignoreNullValues = false;

	public JsonDataEncoderBuilder() {
		registerValueEncoder(String.class, stringEncoder);
		registerValueEncoder(Boolean.class, booleanEncoder);
		registerValueEncoder(Date.class, dateEncoder);
	}

	@Override
	@NonNull
	public <T> EncoderConfig registerEncoder(@NonNull Class<T> clazz, @NonNull ObjectEncoder<? super T> encoder) {
		return registerObjectEncoder(clazz, encoder);
	}

	@NonNull
	public <T> JsonDataEncoderBuilder registerObjectEncoder(@NonNull Class<T> clazz, @NonNull ObjectEncoder<? super T> encoder) {
		// Dropping any value encoder for the same class keeps one lookup per class; for example,
		// registering Date here replaces the built-in date encoder.
		objectEncoders.put(clazz, encoder);
		valueEncoders.remove(clazz);
		return this;
	}

	@NonNull
	public <T> JsonDataEncoderBuilder registerValueEncoder(@NonNull Class<T> clazz, @NonNull ValueEncoder<? super T> encoder) {
		valueEncoders.put(clazz, encoder);
		objectEncoders.remove(clazz);
		return this;
	}

	@NonNull
	public JsonDataEncoderBuilder configure(@NonNull EncoderConfigurator configurator) {
		configurator.configure(this);
		return this;
	}

	@NonNull
	public JsonDataEncoderBuilder setIgnoreNullValues(boolean ignoreNullValues) {
		this.ignoreNullValues = ignoreNullValues;
		return this;
	}

	@NonNull
	public DataEncoder build() {
		return new DataEncoder() {

			@Override
			public void encode(@NonNull Object obj, @NonNull Writer writer) throws IOException {
				JsonValueObjectEncoderContext jsonValueEncoder =
						new JsonValueObjectEncoderContext(
								writer,
								objectEncoders,
								valueEncoders,
								fallbackEncoder,
								ignoreNullValues);
				jsonValueEncoder.add(obj, false);
				jsonValueEncoder.close();
			}
		};
	}

	// Used when no encoder is registered for a type.
	private static final ObjectEncoder<Object> defaultObjectEncoder =
			(value, context) -> {
				throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
			};
	private static final ValueEncoder<String> stringEncoder = (value, encoder) -> encoder.add(value);

	private static final ValueEncoder<Boolean> booleanEncoder = (value, encoder) -> encoder.add(value);

	private static final Iso8601DateEncoder dateEncoder = new Iso8601DateEncoder();

	private static final class Iso8601DateEncoder implements ValueEncoder<Date> {

		private static final DateFormat dateFormat;

		static {
			// Formats in UTC with millisecond precision and a literal Z suffix; Locale.US keeps
			// the digits ASCII whatever the device locale is.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		}

		Iso8601DateEncoder() {
		}

		@Override
		public void encode(@NonNull Date date, @NonNull ValueEncoderContext encoder) throws IOException {
			encoder.add(dateFormat.format(date));
		}
	}
}
