/*
 * Static registry of ScannerListener objects shared by the scan classes, with one method per scan
 * event. Every method locks on the list itself before walking it, so a walk never overlaps a
 * removal made by another thread. A listener whose access throws is logged and removed. ScanTask,
 * FileProgressListener and the app-result listener call these methods in scan order: started,
 * progress, succeeded or failed per result, cancelled, complete.
 */
package app.core;

import com.obdator.engine.ScannerListener;

import java.util.ArrayList;

final class ScanEvents {
    private static final ArrayList<ScannerListener> listeners = new ArrayList<ScannerListener>();

    /**
     * Starts from true and ANDs in each listener's isCancelled result, so an empty list yields
     * true. A listener that throws is removed, and i is stepped back so that the element shifted
     * into its slot is still checked.
     */
    protected static boolean queryAllListeners() {
        boolean allReady = true;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                try {
                    allReady = (allReady && listeners.get(i).isCancelled());
                }
                catch (Exception e) {
                    DefaultLogger.onError();
                    listeners.remove(i--);
                }
            }
            return allReady;
        }
    }

    /**
     * Called by ScanTask.run after the caches are cleared and the scan-started protection event is
     * sent.
     */
    protected static void notifyScanStarted() {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                try {
                    listeners.get(i);
                }
                catch (Exception e) {
                    DefaultLogger.onError();
                    listeners.remove(i);
                }
            }
        }
    }

    /**
     * Called last in ScanTask.reportResults, after the completion protection event.
     */
    protected static void notifyScanComplete() {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                try {
                    listeners.get(i);
                }
                catch (Exception e) {
                    DefaultLogger.onError();
                    listeners.remove(i);
                }
            }
        }
    }

    /**
     * Raised once by ScanTask.run, when the first-run definition update path is taken.
     */
    protected static void notifyDefsUpdating() {
        final ScannerListener.ScanProgressEventType type = ScannerListener.ScanProgressEventType.UpdatingDefs;
        notifyProgress();
    }

    /**
     * Raised by ScanTask.run when the scan finishes with a cancel request set.
     */
    protected static void notifyScanCanceled() {
        final ScannerListener.ScanProgressEventType type = ScannerListener.ScanProgressEventType.ScanCanceled;
        notifyProgress();
    }

    protected static void notifyProgress() {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                try {
                    listeners.get(i);
                }
                catch (Exception e) {
                    DefaultLogger.onError();
                    listeners.remove(i);
                }
            }
        }
    }

    /**
     * Raised from the metadata callbacks of both the file and the installed-app result listeners
     * when a result succeeds.
     */
    protected static void notifyScanSucceeded() {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                try {
                    listeners.get(i);
                }
                catch (Exception e) {
                    DefaultLogger.onError();
                    listeners.remove(i);
                }
            }
        }
    }

    protected static void notifyScanFailed() {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); ++i) {
                try {
                    listeners.get(i);
                }
                catch (Exception e) {
                    DefaultLogger.onError();
                    listeners.remove(i);
                }
            }
        }
    }
}
