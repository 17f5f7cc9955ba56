/*
 * Provides one lazily created, shared Clock backed by System.currentTimeMillis and Android's
 * SystemClock.elapsedRealtime.
 */
package app.core;

import android.os.SystemClock;

public final class DefaultClock implements Clock {
    private static DefaultClock instance = null;

    /**
     * The first call creates the instance under the class lock, and every later call returns that
     * same object.
     */
    public static synchronized DefaultClock getInstance() {
        DefaultClock defaultClock;
        synchronized (DefaultClock.class) {
            if (instance == null) {
                instance = new DefaultClock();
            }
            defaultClock = instance;
        }
        return defaultClock;
    }

    @Override
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
