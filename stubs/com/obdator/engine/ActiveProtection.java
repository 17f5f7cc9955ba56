// Stand-in for the obdator engine SDK's ActiveProtection, written from its caller in this project
// (RiskScorer asks it whether installs from unknown sources and USB debugging are blocked; the
// member names are the ones RiskScorer calls).
package com.obdator.engine;

import android.content.Context;
import android.provider.Settings;

import app.core.PrefsStore;

/**
 * Device settings the risk score reads.
 */
public final class ActiveProtection {

    private ActiveProtection() {
    }

    /** The file-system shield (new downloads are scanned); its switch is kept in the engine's preferences. */
    public static boolean isFileSystemProtectionOn(Context context) {
        return PrefsStore.getBoolean(context, "PREF_AP_FILESYSTEM");
    }

    /** The execution shield (each app brought to the foreground is scanned). */
    public static boolean isExecutionProtectionOn(Context context) {
        return PrefsStore.getBoolean(context, "PREF_AP_EXECUTION");
    }

    /** The audit of the unknown-sources setting. */
    public static boolean isUnknownSourcesAuditOn(Context context) {
        return PrefsStore.getBoolean(context, "PREF_AP_UNKSRC_AUDIT");
    }

    /** The audit of the USB-debugging setting. */
    public static boolean isUsbDebugAuditOn(Context context) {
        return PrefsStore.getBoolean(context, "PREF_AP_USBDBG_AUDIT");
    }

    /**
     * @return true when the device does not allow installs from unknown sources.
     */
    @SuppressWarnings("deprecation")
    public static boolean ʼ(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 0;
    }

    /**
     * @return true when USB debugging is off.
     */
    public static boolean ᐝ(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 0;
    }
}
