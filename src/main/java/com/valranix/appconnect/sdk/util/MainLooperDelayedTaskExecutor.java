/*
 * Schedules and cancels Runnable tasks on an Android Handler; by default it uses one bound to the
 * main looper, so tasks run on the main thread. run and runDelayedMillis both post with the given
 * delay and return the Handler's result, which is false when its looper is exiting.
 */
package com.valranix.appconnect.sdk.util;

import android.os.Handler;
import android.os.Looper;

public class MainLooperDelayedTaskExecutor implements DelayedTaskExecutor {

    public final Handler handler;

    public MainLooperDelayedTaskExecutor() {
        this(new Handler(Looper.getMainLooper()));
    }

    /**
     * @param handler {@link Handler} to be used for scheduling
     */
    public MainLooperDelayedTaskExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void removeCallback(Runnable task) {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean run(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }

    @Override
    public boolean runDelayedMillis(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }
}
