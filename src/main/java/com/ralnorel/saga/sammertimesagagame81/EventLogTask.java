/*
 * Runs as an ApiTaskBase task that looks up the ApiClient of its ClientContext only when it
 * executes, then passes the stored event fields to callEvent with a resolved timeout.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Sends one named event with its parameters through the client of its ClientContext.
 */
final class EventLogTask extends ApiTaskBase {
    final Long timeoutMillis;
    final ClientContext clientContext;
    /**
     * flagA and flagB reach callEvent unchanged and in this order.
     */
    final boolean flagA;
    final boolean flagB;
    final Bundle params;
    final String eventName;
    final String origin;

    EventLogTask(ClientContext clientContext,
                 Long timeoutMillis,
                 String eventName,
                 String origin,
                 Bundle params,
                 boolean flagA,
                 boolean flagB) {
        super(clientContext, true);
        this.clientContext = clientContext;
        this.timeoutMillis = timeoutMillis;
        this.eventName = eventName;
        this.origin = origin;
        this.params = params;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Override
    final void execute() throws RemoteException {
        // A null timeoutMillis selects the inherited defaultTimeout; any non-null value is passed
        // through unchanged.
        long timeout = timeoutMillis == null ? defaultTimeout : timeoutMillis.longValue();

        ApiClient apiClient = ClientContext.getApiClient(clientContext);
        // Throws NullPointerException before the call when the context has no client yet.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(apiClient);

        apiClient.callEvent(eventName, origin, params, flagA, flagB, timeout);
    }
}
