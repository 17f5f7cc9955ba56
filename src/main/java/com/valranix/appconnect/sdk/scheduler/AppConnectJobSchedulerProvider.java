/*
 * Hands out one WorkManagerJobScheduler per instance id. The scheduler is created on the first
 * request and cached in a static map that every caller shares. Reads and writes of the map lock on
 * the AppConnectJobScheduler class.
 */
package com.valranix.appconnect.sdk.scheduler;

import java.util.HashMap;

public final class AppConnectJobSchedulerProvider {
    public static final HashMap schedulers = new HashMap();

    public static AppConnectJobScheduler getJobScheduler(String appConnectInstanceId) {
        AppConnectJobScheduler appConnectJobScheduler;
        HashMap map = schedulers;
        AppConnectJobScheduler existingScheduler;
        synchronized (AppConnectJobScheduler.class) {
            existingScheduler = (AppConnectJobScheduler) map.get(appConnectInstanceId);
        }
        if (existingScheduler != null) {
            return existingScheduler;
        }
        // The map is read again under the lock, so two threads that both missed the first check
        // still create only one scheduler for the id.
        synchronized (AppConnectJobScheduler.class) {
            appConnectJobScheduler = (AppConnectJobScheduler) map.get(appConnectInstanceId);
            if (appConnectJobScheduler == null) {
                appConnectJobScheduler = new WorkManagerJobScheduler(appConnectInstanceId);
                map.put(appConnectInstanceId, appConnectJobScheduler);
            }
        }
        return appConnectJobScheduler;
    }
}
