package com.qihoo.sdk.report.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The one thread the statistics SDK records and uploads on, in order.
 */
public class TaskRunner {
    public static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
