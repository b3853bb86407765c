/*
 * Receives the status and the result of an app set id request.
 */
package com.ralnorel.saga.sammertimesagagame81;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public interface CallbackInterface {
    void onAppSetIdResult(Status status, zzc result);
}
