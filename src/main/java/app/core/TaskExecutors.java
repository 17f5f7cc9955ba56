/*
 * Provides two shared thread pools for background work, with the same sizes and a common thread
 * factory, and runs parameterless AsyncTasks on the first pool. Both pools are created once in the
 * static initializer when the class loads.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class TaskExecutors {
    private static final BlockingQueue<Runnable> workQueue;
    private static final ThreadFactory threadFactory;
    public static final ThreadPoolExecutor executor;
    public static final ThreadPoolExecutor secondaryExecutor;

    static {
        // Queue capacity of 10: once 5 core threads are busy, tasks queue here. Only when it is
        // full do extra threads start, up to 128. Beyond that, the executor's default policy
        // throws RejectedExecutionException.
        workQueue = new LinkedBlockingQueue(10);
        threadFactory = new ThreadFactory() {
            // Shared by both pools, so thread numbers keep rising across them.
            private final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public final Thread newThread(Runnable r) {
                return new Thread(r, "AsyncTask #" + this.threadNumber.getAndIncrement());
            }
        };
        int corePoolSize = 5;
        int maxPoolSize = 128;
        // Threads above the core 5 end after 1 second idle.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, workQueue, threadFactory);
        secondaryExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(10), threadFactory);
    }

    @SuppressLint("NewApi")
    public static void executeTask(AsyncTask<Void, ?, ?> asyncTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On API 11 and later the task runs on the shared pool. Below that, plain execute uses
            // the platform's default AsyncTask executor.
            asyncTask.executeOnExecutor(executor, new Void[0]);
        } else {
            asyncTask.execute(new Void[0]);
        }
    }
}
