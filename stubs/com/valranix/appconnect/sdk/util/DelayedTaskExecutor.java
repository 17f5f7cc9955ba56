/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.util.DelayedTaskExecutor (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (MainLooperDelayedTaskExecutor): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.util;



public interface DelayedTaskExecutor {
    void removeCallback(Runnable task);

    boolean run(Runnable task, long delayMillis);

    boolean runDelayedMillis(Runnable task, long delayMillis);
}
