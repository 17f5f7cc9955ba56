package app.core;

import android.content.Context;

// ScanController2 holds the callbacks called by ForegroundAppMonitor on its
// polling loop.
public interface ScanController2 {
    boolean needsPackageScan(Context context);
    /**
     * Called up to three times per monitor iteration, so it is read often.
     */
    boolean isProtectionEnabled(Context context);
    void resetScanState();
    void handlePackage(Context context, String packageName);
}
