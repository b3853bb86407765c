/*
 * An object pool whose acquire and release each run under one private lock, so several threads can
 * share it.
 */
package com.ralnorel.saga.sammertimesagagame81;

import androidx.core.util.Pools.SimplePool;

public class SynchronizedPool<T> extends SimplePool<T> {
    /**
     * A private lock keeps outside code from synchronizing on the same monitor.
     */
    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T element) {
        synchronized (this.lock) {
            return super.release(element);
        }
    }
}
