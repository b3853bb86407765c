package com.ralnorel.saga.sammertimesagagame81;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result carrying a status code and a connection result.
 */
public final class ResultParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<ResultParcel> CREATOR =
            new ResultParcelCreator();

    final int statusCode;
    final com.google.android.gms.common.internal.k0 connectionResult;

    ResultParcel(int statusCode, com.google.android.gms.common.internal.k0 connectionResult) {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Every field write must fall between beginHeader and finishHeader.
        int header = ParcelWriter.beginHeader(out);
        // Field ids 1 and 2 must match the ids the creator reads back.
        ParcelWriter.writeInt(out, 1, statusCode);
        ParcelWriter.writeParcelable(out, 2, connectionResult, flags, false);
        ParcelWriter.finishHeader(out, header);
    }
}
