/*
 * Checks the JSON encoder built by JsonDataEncoderBuilder, using FIELDS to turn any Object[] into
 * an object keyed f0, f1 and so on. It covers the built-in value types, dropping nulls on request,
 * the error for a type with no encoder, and a value encoder replacing an object encoder for the
 * same type.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonDataEncoderBuilderTest {

    /** Writes an array as an object with fields f0, f1, ... */
    private static final ObjectEncoder<Object[]> FIELDS = (array, context) -> {
        for (int i = 0; i < array.length; i++) {
            context.add("f" + i, array[i]);
        }
    };

    private static String encode(JsonDataEncoderBuilder builder, Object obj) throws IOException {
        StringWriter writer = new StringWriter();
        // build is called once per encode, so a later builder change such as setIgnoreNullValues
        // applies to the next call.
        builder.build().encode(obj, writer);
        return writer.toString();
    }

    @Test
    public void writesFieldsAndDropsNullsWhenAsked() throws IOException {
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder().registerObjectEncoder(Object[].class, FIELDS);
        Object[] obj = {"s", true, 2.5, null, new Date(0), new Object[] {"x"}};
        // Dates are expected as UTC ISO-8601 with milliseconds, and new Date(0) is the epoch.
        assertEquals("{\"f0\":\"s\",\"f1\":true,\"f2\":2.5,\"f3\":null,\"f4\":\"1970-01-01T00:00:00.000Z\",\"f5\":{\"f0\":\"x\"}}",
                encode(builder, obj));
        // setIgnoreNullValues returns the builder for chaining. With it set, only f3, the null
        // entry, disappears.
        assertEquals("{\"f0\":\"s\",\"f1\":true,\"f2\":2.5,\"f4\":\"1970-01-01T00:00:00.000Z\",\"f5\":{\"f0\":\"x\"}}",
                encode(builder.setIgnoreNullValues(true), obj));
    }

    @Test
    public void typeWithoutEncoderThrowsNamingIt() {
        EncodingException e = assertThrows(EncodingException.class,
                () -> encode(new JsonDataEncoderBuilder(), new StringBuilder()));
        // The message is expected to end with the full name of the class that has no encoder.
        assertTrue(e.getMessage().endsWith("java.lang.StringBuilder"));
    }

    @Test
    public void configureRegistersAndOneKindReplacesTheOther() throws IOException {
        // Both encoders here take two-argument adds, so they are object encoders, and a String
        // inside the array becomes {"len":1}.
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder().configure(config -> config
                .registerEncoder(Object[].class, FIELDS)
                .registerEncoder(String.class, (s, context) -> context.add("len", s.length())));
        assertEquals("{\"f0\":{\"len\":1}}", encode(builder, new Object[] {"x"}));
        // The value encoder for String replaces the object encoder. Its one-argument add writes
        // the bare value, "X".
        builder.registerValueEncoder(String.class, (s, context) -> context.add(s.toUpperCase()));
        assertEquals("{\"f0\":\"X\"}", encode(builder, new Object[] {"x"}));
    }
}
