/*
 * Supplies executors that each run on a single thread made by the given ThreadFactory; the size
 * and hint arguments are ignored.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class ExecutorFactory implements ExecutorProvider {
    @Override
    public final ExecutorService newExecutor(ThreadFactory threadFactory, int hint) {
        // One thread with an unbounded queue runs tasks in submission order. With core timeout on,
        // the thread exits after 60 seconds idle and is recreated for the next task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper stops callers from casting back to change the pool.
        return Executors.unconfigurableExecutorService(executor);
    }

    @Override
    public final ScheduledExecutorService newScheduledExecutor(int sizeHint, ThreadFactory threadFactory, int hint) {
        return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, threadFactory));
    }
}
