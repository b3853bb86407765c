/*
 * Declares a count query and an indexed item lookup; both throw a NullPointerException as soon as
 * they are called.
 */
package com.ralnorel.saga.sammertimesagagame81;

public final class AdRequestHandler {
    public int queryCount(int first, int second, boolean flag) {
        throw null;
    }

    public AdItem getItem(int index) {
        throw null;
    }
}
