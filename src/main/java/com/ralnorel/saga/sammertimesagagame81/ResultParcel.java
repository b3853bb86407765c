/*
 * Parcelable result that holds a status code and an optional ConnectionResult, written in
 * SafeParcel format, with CREATOR as the read side.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResultParcel> CREATOR =
            new ResultParcelCreator();

    final int statusCode;
    final com.google.android.gms.common.ConnectionResult connectionResult;

    ResultParcel(int statusCode, com.google.android.gms.common.ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Every field write must fall between beginObjectHeader and finishObjectHeader.
        int header = SafeParcelWriter.beginObjectHeader(out);
        // Field ids 1 and 2 tag each value, so a reader locates fields by id rather than by
        // position.
        SafeParcelWriter.writeInt(out, 1, statusCode);
        // Passing false means a null connectionResult is left out instead of being written as an
        // explicit null.
        SafeParcelWriter.writeParcelable(out, 2, connectionResult, flags, false);
        // Writes the total object length back into the header slot that beginObjectHeader
        // reserved.
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
