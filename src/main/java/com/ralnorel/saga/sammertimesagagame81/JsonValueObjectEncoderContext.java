/*
 * Writes a value graph as JSON through an Android JsonWriter that wraps the caller's writer.
 * Encoders call back into this context: object encoders add named fields, which recurse through
 * add(Object, boolean), and value encoders write a string or a boolean. Lookups use the value's
 * exact runtime class, so an encoder registered for a supertype or an interface is not found.
 * close only flushes.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes values as JSON: null and numbers as they are, values of a class with a value encoder
 * through it, others as objects through their object encoder, or else through the fallback.
 */
public final class JsonValueObjectEncoderContext implements ValueEncoderContext {

    private final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    private final boolean ignoreNullValues;

    JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Adds a named field to the object being written; a null value is left out when null values
     * are ignored.
     */
    public void add(String name, Object value) throws IOException {
        // When ignoreNullValues is false, the name is still written and is followed by a JSON
        // null.
        if (value == null && ignoreNullValues) {
            return;
        }
        jsonWriter.name(name);
        add(value, false);
    }

    @Override
    public void add(String value) throws IOException {
        jsonWriter.value(value);
    }

    @Override
    public void add(boolean value) throws IOException {
        jsonWriter.value(value);
    }

    /**
     * Writes one value. A primitive one must be written inline, so it can't be an object.
     */
    @SuppressWarnings("unchecked")
    void add(Object o, boolean primitive) throws IOException {
        if (o == null) {
            jsonWriter.nullValue();
            return;
        }
        // Numbers bypass both maps, so an encoder registered for Integer or Long is never used.
        if (o instanceof Number) {
            jsonWriter.value((Number) o);
            return;
        }
        // A value encoder wins over an object encoder when both are registered for the same class.
        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(o.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(o, this);
            return;
        }
        // Inline writes reject anything that would need an object; add(name, value) passes false,
        // so that path never reaches this throw.
        if (primitive) {
            throw new EncodingException(o.getClass().getCanonicalName() + " can't be encoded inline");
        }
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(o.getClass());
        // The fallback also gets surrounding braces. For example, a class with no encoders is
        // written as {} when the fallback adds no fields.
        jsonWriter.beginObject();
        (objectEncoder != null ? objectEncoder : fallbackEncoder).encode(o, this);
        jsonWriter.endObject();
    }

    /**
     * Flushes what was written; the caller's writer stays open.
     */
    void close() throws IOException {
        jsonWriter.flush();
    }
}
