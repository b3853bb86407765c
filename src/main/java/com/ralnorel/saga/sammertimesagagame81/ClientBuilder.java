/*
 * Builder given to the Play services API framework to create a client. buildClient casts the
 * options to ClientOptions and reads ClientConstants.VERSION, then throws NullPointerException, so
 * it never returns a client.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
  ClientBuilder() {
  }

  @Override
  public final com.google.android.gms.common.api.Api.Client
      buildClient(Context context, Looper looper,
       com.google.android.gms.common.internal.ClientSettings clientSettings, Object options,
       GoogleApiClient.ConnectionCallbacks connectionCallbacks,
       GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // An options object of another type throws ClassCastException here; null passes the cast.
    ClientOptions clientOptions = (ClientOptions) options;
    int version = ClientConstants.VERSION;
    throw new NullPointerException();
  }

}
