package com.ralnorel.saga.sammertimesagagame81;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends StubBase implements CallbackInterface {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The first call transaction carries a Status followed by a result parcel. They must be
        // read in that order.
        if (code == IBinder.FIRST_CALL_TRANSACTION) {
            onAppSetIdResult(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, zzc.CREATOR));
            return true;
        }
        // Any other code is reported as unhandled.
        return false;
    }
}
