/*
 * Holds one static thread pool, shared by all callers, that runs submitted tasks in the
 * background; the class cannot be instantiated.
 */
package org.cocos2dx.lua.http;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    private static int CORE_POOL_SIZE = 5;
    private static int MAX_POOL_SIZE = 32;
    private static int KEEP_ALIVE_TIME = 5;

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(MAX_POOL_SIZE);
    /**
     * Five core threads take tasks first, then up to 32 tasks wait in the queue, then the pool
     * grows to 32 threads; past that, execute throws RejectedExecutionException.
     */
    private static ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            workQueue
    );

    private ThreadPoolUtils() {

    }

    public static void execute(Runnable runnable) {
        poolExecutor.execute(runnable);
    }
}
