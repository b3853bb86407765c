/*
 * Runnable that, when run, passes its RequestData's payload to the owning TaskRunner's process
 * method.
 */
package com.ralnorel.saga.sammertimesagagame81;

final class ReportTask implements Runnable {
    private final TaskRunner owner;
    private final RequestData request;

    @Override
    public final void run() {
        // The payload is read when the task runs, not when it is built.
        owner.process(request.payload);
    }

    ReportTask(TaskRunner taskRunner, RequestData requestData) {
        owner = taskRunner;
        request = requestData;
    }
}
