/*
 * Round-trips ResultParcel through a Parcel in the SafeParcel layout, with a status code in field
 * 1 and a ConnectionResult in field 2. It also checks that the reader skips a field id it does not
 * know and still reads the fields around it.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultParcelTest {
    private static final ConnectionResult RESULT = new ConnectionResult(ConnectionResult.NETWORK_ERROR);

    private static void assertReadsBack(Parcel parcel) {
        // Reading must start at offset 0, because writing leaves the position at the end of the
        // data.
        parcel.setDataPosition(0);
        ResultParcel read = ResultParcel.CREATOR.createFromParcel(parcel);
        assertEquals(7, read.statusCode);
        assertEquals(RESULT, read.connectionResult);
    }

    @Test
    public void roundTrip() {
        Parcel parcel = Parcel.obtain();
        new ResultParcel(7, RESULT).writeToParcel(parcel, 0);
        assertReadsBack(parcel);
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Writes the object by hand so that unknown field 9 sits between fields 1 and 2. The
        // header records the object's total size, and each field carries its own length, so the
        // reader can step over field 9.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.writeString(parcel, 9, "later field", false);
        SafeParcelWriter.writeParcelable(parcel, 2, RESULT, 0, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        assertReadsBack(parcel);
    }
}
