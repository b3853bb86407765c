package com.ralnorel.saga.sammertimesagagame81;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class ApiTask extends ApiTaskBase {
  final ClientConfig clientConfig;
  final Activity activity;

  ApiTask(ClientConfig config, Activity activity) {
    super(config.owner, true);
    this.clientConfig = config;
    this.activity = activity;
  }

  /**
   * Gets the client for the config's owner and passes it to checkNotNull, then dispatches the wrapped
   * activity and eventTime to it.
   */
  @Override
  final void execute() throws RemoteException {
    ApiClient apiClient = ClientContext.getApiClient(this.clientConfig.owner);
    com.google.android.gms.common.internal.Preconditions.checkNotNull(apiClient);
    apiClient.dispatchActivityEvent(ObjectWrapper.wrap(this.activity), eventTime);
  }

}
