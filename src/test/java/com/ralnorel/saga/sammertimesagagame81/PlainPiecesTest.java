/*
 * Plain JUnit tests, with no Robolectric runner, for four small helpers. They cover the AuthResult
 * builder's defaults, SynchronizedPool across threads and at its size limit, IteratorEquality's
 * element and length rules, and DataRecord's toString layout.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PlainPiecesTest {

    @Test
    public void authResultBuilderDefaultsExpiresInToZero() {
        AuthResult result = AuthResult.builder().setToken("t").setStatus(AuthResult.Status.OK).build();
        assertEquals("t", result.getToken());
        assertEquals(AuthResult.Status.OK, result.getStatus());
        // expiresIn was never set, so the builder is expected to give 0.
        assertEquals(0L, result.getExpiresIn());
        // The builder is expected to accept a build with neither a token nor a status.
        assertEquals(60L, AuthResult.builder().setExpiresIn(60L).build().getExpiresIn());
    }

    @Test
    public void poolSharesAcrossThreadsAndRefusesPastItsSize() throws InterruptedException {
        SynchronizedPool<String> pool = new SynchronizedPool<>(1);
        // Releasing on another thread and joining before acquire means the object can only reach
        // this thread through the pool's shared state.
        Thread other = new Thread(() -> pool.release("a"));
        other.start();
        other.join();
        assertEquals("a", pool.acquire());
        // A pool of size 1 that is empty again takes "b" and refuses "c", returning false.
        assertTrue(pool.release("b"));
        assertFalse(pool.release("c"));
    }

    @Test
    public void iteratorsEqualOnlyForSameElementsAndLength() {
        // The null element checks that the comparison handles nulls on both sides.
        List<String> ab = Arrays.asList("a", null);
        assertTrue(IteratorEquality.iteratorsEqual(ab.iterator(), Arrays.asList("a", null).iterator()));
        assertFalse(IteratorEquality.iteratorsEqual(ab.iterator(), Arrays.asList("a", "b").iterator()));
        // Both orders are tested because either iterator running out first must give false.
        assertFalse(IteratorEquality.iteratorsEqual(ab.iterator(), Arrays.asList("a").iterator()));
        assertFalse(IteratorEquality.iteratorsEqual(Arrays.asList("a").iterator(), ab.iterator()));
    }

    @Test
    public void dataRecordFormatsEachRow() {
        // An empty anonymous subclass is enough to reach DataRecord's toString.
        DataRecord record = new DataRecord() { };
        record.label = "r";
        record.count = 2;
        record.values[0] = 7;
        record.matrix[0] = new float[] {1f, 2.5f, 3.14159f};
        // Two rows are expected, the second all zeros because only index 0 was filled. Each row
        // prints its values entry, " , " and then its matrix row. Floats show at most two decimals
        // and no trailing zeros, for example 1, 2.5 and 3.14.
        assertEquals("r[7 , 1 2.5 3.14] [0 , 0 0 0] ", record.toString());
    }
}
