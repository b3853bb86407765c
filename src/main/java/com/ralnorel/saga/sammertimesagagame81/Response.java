package com.ralnorel.saga.sammertimesagagame81;

/**
 * The listeners of the project's Volley requests.
 */
public final class Response {

    public interface SuccessListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(AppException error);
    }
}
