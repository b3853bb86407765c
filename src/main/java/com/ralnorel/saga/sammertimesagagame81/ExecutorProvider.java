/*
 * A factory for the plain and scheduled executors that background work runs on. Callers pass the
 * thread factory along with the size hints.
 */
package com.ralnorel.saga.sammertimesagagame81;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the executors that background work runs on.
 */
interface ExecutorProvider {

    ExecutorService newExecutor(ThreadFactory threadFactory, int hint);

    ScheduledExecutorService newScheduledExecutor(int sizeHint, ThreadFactory threadFactory, int hint);
}
