/*
 * Shares one ApiClient among tasks; the static getter reads it from a given context.
 */
package com.ralnorel.saga.sammertimesagagame81;

/**
 * Holds the ApiClient that tasks made for this context call.
 */
final class ClientContext {
    final ApiClient apiClient;

    ClientContext(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    static ApiClient getApiClient(ClientContext context) {
        return context.apiClient;
    }
}
