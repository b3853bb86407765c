/*
 * A holder for constants, with a private constructor so it is never instantiated.
 */
package com.ralnorel.saga.sammertimesagagame81;

final class ClientConstants {
    static final int VERSION = 1;

    private ClientConstants() {
    }
}
