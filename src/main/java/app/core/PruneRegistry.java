/*
 * Keeps one static, lock-guarded list of objects and offers ten prune methods that each walk it
 * while holding the list's lock. Every method has the same body: it reads each element in turn
 * and, when that read throws, logs an error and removes the element at that index. The methods
 * differ only in name, so calling any of them has the same effect on the list, and none of them
 * adds entries.
 */
package app.core;

import java.util.ArrayList;

public final class PruneRegistry {

    /**
     * Shared by all ten prune methods and used as their lock, so one walk never runs while another
     * is changing the list.
     */
    private static final ArrayList<Object> entries = new ArrayList<Object>();

    /**
     * The loop checks size() again on every pass, so a removal shortens the walk instead of
     * overrunning the list.
     */
    public static void pruneEntries() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    // The error is logged before the removal, once for each element whose read
                    // fails.
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    /**
     * Same walk as pruneEntries, under the same lock.
     */
    public static void pruneCallbacks() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneTasks() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneHandlers() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneObservers() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneListeners() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneWatchers() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneReceivers() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    public static void pruneSessions() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }

    /**
     * Same walk as the other prune methods; on an empty list the loop body never runs and nothing
     * is logged.
     */
    public static void pruneTimers() {
        synchronized (entries) {
            for (int i = 0; i < entries.size(); i++) {
                try {
                    entries.get(i);
                } catch (Exception e) {
                    DefaultLogger.onError();
                    entries.remove(i);
                }
            }
        }
    }
}
