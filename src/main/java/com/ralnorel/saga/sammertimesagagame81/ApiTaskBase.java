/*
 * Base of one deferred remote call. Construction stamps the time once and execute runs the call
 * later, so both fields reflect when the task was made, not when it runs.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.RemoteException;

/**
 * A call to run against the ApiClient of a ClientContext, which the subclass keeps.
 */
abstract class ApiTaskBase {
    /** When the task was made, in milliseconds since the epoch; 0 for an untimed task. */
    final long eventTime;
    /** The time a task uses when its caller gives none: its own eventTime. */
    final long defaultTimeout;

    ApiTaskBase(ClientContext context, boolean timed) {
        // Untimed tasks get 0, so the clock is not read for them.
        this.eventTime = timed ? System.currentTimeMillis() : 0L;
        this.defaultTimeout = eventTime;
    }

    abstract void execute() throws RemoteException;
}
