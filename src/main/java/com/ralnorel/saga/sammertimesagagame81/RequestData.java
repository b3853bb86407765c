/*
 * An immutable wrapper carrying one payload object, of the kind a TaskRunner processes.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * A request, of which only the payload is read.
 */
final class RequestData {

    final Object payload;

    RequestData(Object payload) {
        this.payload = payload;
    }
}
