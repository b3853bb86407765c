/*
 * Implements ClientCallbacks; its constructor takes a ClientBuilder2 and keeps nothing from it.
 */
package com.ralnorel.saga.sammertimesagagame81;

final class GmsAdapter implements ClientCallbacks {
    GmsAdapter(ClientBuilder2 builder) {
    }
}
