/*
 * Creates a ForegroundAppMonitor and supplies its callbacks. Package scanning runs only while
 * execution protection is on, and each package is passed to PackageScanner. Protection is read
 * from a stored boolean flag, and resetting clears failed entries from CheckRegistry.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.ActiveProtection;

final class ProtectionHost {
    ForegroundAppMonitor monitor;

    ProtectionHost(Context context) {
        this.monitor = new ForegroundAppMonitor(context, new ScanController2() {
            @Override
            public final boolean needsPackageScan(Context context) { return ActiveProtection.isExecutionProtectionOn(context); }
            @Override
            public final void  handlePackage(Context ctx, String pkg) { PackageScanner.scanPackage(ctx, pkg); }
            @Override
            public final boolean isProtectionEnabled(Context context) {
                // "ild" is not in PrefsStore's default-true set, so this reads false until it is
                // stored as true.
                return PrefsStore.getBoolean(context, "ild");
            }
            @Override
            public final void resetScanState() {
                CheckRegistry.pruneFailed();
            }
        });
    }
}
