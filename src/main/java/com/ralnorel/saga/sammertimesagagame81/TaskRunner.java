/*
 * A single-method contract for acting on a request's payload object.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * Handles the payload of a request.
 */
interface TaskRunner {

    void process(Object payload);
}
