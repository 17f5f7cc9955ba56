/*
 * Builds a new thread per runnable and marks each one daemon, so threads it creates never keep the
 * JVM from exiting.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

final class DaemonThreadFactory implements ThreadFactory {
    DaemonThreadFactory() {
    }

    DaemonThreadFactory(byte b) {
        this();
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
