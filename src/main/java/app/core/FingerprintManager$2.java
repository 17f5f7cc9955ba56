/*
 * One-shot background job that asks the collector for a fingerprint string and stores it on the
 * given manager. On any exception it logs only in debug mode and leaves the stored value
 * unchanged.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.telranix.android.TelraNixCollector;
import com.solrotro.android.application.GBApplication;

public final class FingerprintManager$2 implements Runnable {

    final FingerprintManager fingerprintManager;
    final Context context;

    public FingerprintManager$2(FingerprintManager fingerprintManager, Context context) {
        this.fingerprintManager = fingerprintManager;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // This call is synchronous and blocks the thread started by the refresh task.
            String fingerprint = new TelraNixCollector(context).collect();
            fingerprintManager.setFingerprint(fingerprint);
        } catch (Exception e) {
            String message = "error occurred at generateFingerPrint. Exception:" + e;
            if (GBApplication.isDebugMode()) Log.d("FnetStateManager", message != null ? message : "");
            return;
        }
    }
}
