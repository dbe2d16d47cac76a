package com.qihoo.qpush.report;

/**
 * A task for the SDK's executors: whatever it throws is dropped, so one failing task does not stop the others.
 */
public abstract class ThrowingRunnable implements Runnable {

    public abstract void runTask() throws Throwable;

    @Override
    public void run() {
        try {
            runTask();
        } catch (Throwable ignored) {
        }
    }
}
