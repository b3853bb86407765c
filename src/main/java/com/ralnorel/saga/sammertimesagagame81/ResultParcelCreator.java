/*
 * Rebuilds a ResultParcel from a parcel in SafeParcel format. It reads the object header to learn
 * where the object ends, then reads tagged fields until that point.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads back the fields ResultParcel.writeToParcel writes; unknown fields are skipped.
 */
final class ResultParcelCreator implements Parcelable.Creator<ResultParcel> {
    @Override
    public ResultParcel createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        // These defaults apply when a field is absent: a code of 0 and no connection result.
        int statusCode = 0;
        ConnectionResult connectionResult = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            // The field id picks the target, so fields may arrive in any order, and a repeated id
            // overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(in, header);
                    break;
                case 2:
                    connectionResult = SafeParcelReader.createParcelable(in, header, ConnectionResult.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Throws if the read position does not match the object's declared end.
        SafeParcelReader.ensureAtEnd(in, end);
        return new ResultParcel(statusCode, connectionResult);
    }

    @Override
    public ResultParcel[] newArray(int size) {
        return new ResultParcel[size];
    }
}
