/*
 * Hands one Bundle from the thread that calls onBundleReceived to a thread blocked in awaitBundle,
 * using bundleRef as both the holder and the monitor. awaitString and getValue then pull the value
 * stored under key "r".
 */
package com.ralnorel.saga.sammertimesagagame81;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingBundleResult extends BundleResultBase {

    private final AtomicReference bundleRef = new AtomicReference();
    private boolean ready;

    public final Bundle awaitBundle(long timeoutMs) {
        synchronized (bundleRef) {
            if (!ready) {
                try {
                    // Waits once for at most timeoutMs, where 0 means no limit; on timeout it
                    // still returns bundleRef, which is null if nothing arrived.
                    bundleRef.wait(timeoutMs);
                } catch (InterruptedException e) {
                    // An interrupt returns null rather than propagating.
                    return null;
                }
            }
            return (Bundle) bundleRef.get();
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (bundleRef) {
            try {
                bundleRef.set(bundle);
                ready = true;
            } finally {
                bundleRef.notify();
            }
        }
    }

    public final String awaitString(long timeoutMs) {
        Bundle bundle = awaitBundle(timeoutMs);
        return (String) getValue(bundle, String.class);
    }

    public static final Object getValue(Bundle bundle, Class cls) {
        Object obj = null;
        if (bundle != null && (obj = bundle.get("r")) != null) {
            try {
                return cls.cast(obj);
            } catch (ClassCastException e) {
                Log.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", cls.getCanonicalName(), obj.getClass().getCanonicalName()), e);
                // A value of the wrong type is logged and rethrown, while a missing bundle or key
                // returns null.
                throw e;
            }
        }
        return obj;
    }
}
