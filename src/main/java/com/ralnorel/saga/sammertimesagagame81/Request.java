package com.ralnorel.saga.sammertimesagagame81;

import com.android.volley.VolleyError;

/**
 * A Volley request whose errors reach the project's ErrorListener wrapped in AppException.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, null);
        this.errorListener = errorListener;
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(new AppException(error));
    }
}
