/*
 * Checked exception for the app, built empty, wrapping a cause, or from a Volley NetworkResponse.
 */
package com.ralnorel.saga.sammertimesagagame81;

import com.android.volley.NetworkResponse;

public class AppException extends Exception {




    public AppException() {

    }

    public AppException(Throwable throwable) {
        super(throwable);
    }
    void setDelay(long timeMillis) {

    }

    public AppException(NetworkResponse args) {

    }


}
