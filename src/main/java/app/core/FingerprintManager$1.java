/*
 * Repeating task: while the shared manager is marked running, it starts a new thread to collect a
 * device fingerprint, then reposts itself on the handler.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.application.GBApplication;

public final class FingerprintManager$1 implements Runnable {
    
    final FingerprintManager fingerprintManager;
    
    public FingerprintManager$1(FingerprintManager fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    @Override
    public final void run() {
        final FingerprintManager manager = FingerprintManager.getInstance();
        final Context applicationContext = GBApplication.getInstance().getApplicationContext();
        if (manager.running) {
            // Collection runs on its own thread, so the thread that runs this task returns at
            // once.
            new Thread(new FingerprintManager$2(manager, applicationContext)).start();
        }
        try {
            // runs again every two minutes while a handler is set
            if (this.fingerprintManager.handler != null) this.fingerprintManager.handler.postDelayed(this, 120000L);
            return;
        } catch (Exception t) {
        }
    }
}
