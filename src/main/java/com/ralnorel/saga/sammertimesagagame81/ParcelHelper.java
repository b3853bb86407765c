/*
 * A static helper for reading nullable parcelables from a Parcel.
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * Reads a parcelable written after an int flag: 0 stands for null.
     */
    static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // The flag int is read in both cases, so the read position stays aligned with what the
        // writer wrote.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
