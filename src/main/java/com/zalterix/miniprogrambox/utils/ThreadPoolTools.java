/*
 * Lazily builds one process-wide thread pool through a holder class, sized from the processor
 * count, and hands out its executor.
 */
package com.zalterix.miniprogrambox.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolTools {

    private int corePoolSize;
    private int maximumPoolSize;
    private int keepAliveTime;
    private TimeUnit unit;
    private BlockingQueue<Runnable> workQueue;
    private ExecutorService executorService;

    private ThreadPoolTools() {
        corePoolSize = Runtime.getRuntime().availableProcessors();
        maximumPoolSize = corePoolSize * 2;
        keepAliveTime = 1;
        unit = TimeUnit.SECONDS;
        workQueue = new LinkedBlockingQueue<>();
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads past the core
        // size only when the queue is full. On 4 processors the pool therefore stays at 4 threads
        // and further tasks wait in the queue rather than raising it toward 8.
        executorService = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit,
                workQueue, Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }


    private static class ThreadPoolToolsHolder {
        private static final ThreadPoolTools INSTANCE = new ThreadPoolTools();

    }

    public static final ThreadPoolTools getInstance() {
        return ThreadPoolToolsHolder.INSTANCE;
    }


    public ExecutorService getExecutorService() {
        return executorService;
    }

}
