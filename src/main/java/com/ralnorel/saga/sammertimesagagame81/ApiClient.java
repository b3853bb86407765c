/*
 * Remote calls that tasks make. One reports an activity event with its time; the other fires a
 * named event with parameters.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

interface ApiClient {
    void dispatchActivityEvent(IObjectWrapper activity, long eventTime) throws RemoteException;

    void callEvent(String eventName, String origin, Bundle params, boolean flagA, boolean flagB,
                   long timeout) throws RemoteException;
}
