/*
 * Process-wide holder for the latest device fingerprint and for the handler and runnable that
 * refresh it. Callers set handler, refreshTask and running directly, and stopRefresh unschedules
 * the task.
 */
package app.core;

import android.os.Handler;

public final class FingerprintManager {

    public Handler handler = null;

    private static FingerprintManager instance = null;

    public Runnable refreshTask;

    public String fingerprint;
    public boolean running = false;

    protected FingerprintManager() {
    }

    public static FingerprintManager getInstance() {
        if (instance == null) 
            instance = new FingerprintManager();
        return instance;
    }

    /**
     * Null is ignored, so a failed or empty collection keeps the last fingerprint.
     */
    final synchronized void setFingerprint(String fingerprint) {
        if (fingerprint != null)
            this.fingerprint = fingerprint;
    }

    public final void stopRefresh() {
        // Does nothing unless running is set and leaves running unchanged. Clearing handler also
        // stops the refresh task from posting itself again.
        if (!running) return;
        if (handler != null) {
            try {
                handler.removeCallbacks(refreshTask);
            } catch (Exception t) {
            } finally {
                refreshTask = null;
                handler = null;
            }
        }
    }
}
