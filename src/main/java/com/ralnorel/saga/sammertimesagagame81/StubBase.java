/*
 * A server-side Binder base. It registers itself as the local interface for its descriptor, checks
 * the interface token on each call transaction, and leaves decoding to subclasses through
 * dispatchTransaction.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A Binder for one interface descriptor. A call transaction must start with that descriptor's
 * interface token; the rest of it goes to dispatchTransaction.
 */
public abstract class StubBase extends Binder implements IInterface {
    protected StubBase(String descriptor) {
        // Lets queryLocalInterface in the same process return this object directly.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the call range (dump, ping, interface queries) are the system's own.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the token does not match, so dispatchTransaction sees only
        // data meant for this descriptor.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;
}
