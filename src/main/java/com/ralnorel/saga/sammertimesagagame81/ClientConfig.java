/*
 * Ties a config to the ClientContext that owns it; the owner never changes.
 */
package com.ralnorel.saga.sammertimesagagame81;

final class ClientConfig {
    final ClientContext owner;

    ClientConfig(ClientContext owner) {
        this.owner = owner;
    }
}
