/*
 * Feeds a hand-built Binder parcel to AppSetIdCallbackStub. Transaction code 1 must unpack a
 * Status and a zzc and pass both to onAppSetIdResult in that order, and any other code must be
 * refused without calling back.
 */
package com.ralnorel.saga.sammertimesagagame81;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdCallbackStubTest {
    @Test
    public void code1DeliversStatusThenResult() throws Exception {
        List<Object> received = new ArrayList<>();
        AppSetIdCallbackStub stub = new AppSetIdCallbackStub() {
            @Override
            public void onAppSetIdResult(Status status, zzc result) {
                received.add(status);
                received.add(result);
            }
        };
        Parcel data = Parcel.obtain();
        // The interface token has to come first. Each writeInt(1) before a parcelable marks it as
        // present, as AIDL-style parcels do, and the object's own fields follow.
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        data.writeInt(1);
        new Status(8).writeToParcel(data, 0);
        data.writeInt(1);
        new zzc("app-set-id", 2).writeToParcel(data, 0);

        assertTrue(stub.transact(1, data, null, 0));
        assertEquals(8, ((Status) received.get(0)).getStatusCode());
        assertEquals("app-set-id", ((zzc) received.get(1)).zzb());
        assertEquals(2, ((zzc) received.get(1)).zza());

        // Code 2 is not handled, so transact returns false and the callback list stays at its two
        // entries.
        assertFalse(stub.transact(2, data, null, 0));
        assertEquals(2, received.size());
    }
}
