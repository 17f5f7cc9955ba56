/*
 * Lazily creates one shared cloud client and routes static scan, key-check and info requests to
 * it. The client is a LicenseChecker initialised with device info and the SDK key. The first
 * static helper call performs the creation. If creation fails, the failure is logged and rethrown
 * as a RuntimeException carrying the cause's message. Subclasses supply the abstract scanning,
 * licensing and info operations.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.common.LmExceptions;

import java.util.HashMap;

public abstract class CloudClient {
    private static CloudClient instance = null;

    public static final CloudClient getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new LicenseChecker();
                instance.initialize(context, DeviceCheck.getDeviceInfo(context), WebrootSdkManager.getSdkKey());
            } catch (Exception e) {
                String message = "Could not bind cloud communication module. " + e.getLocalizedMessage();
                DebugLog.onShutdown();
                // The new exception keeps only the message text; the original exception is not
                // attached as its cause.
                throw new RuntimeException(message);
            }
        }
        return instance;
    }

    /**
     * After a reset, the next getInstance call builds and initialises a new client.
     */
    protected static void resetInstance() { instance = null; }

    public static final ScanModels.ScanResult scanFiles(Context context, String[] data, String label) {
        // The label argument is passed through as scanFileList's second parameter.
        return getInstance(context).scanFileList(data, label);
    }

    public static final ScanModels.ScanResult scanApps(Context context, ScanModels.FileScanRequest[] requests) {
        return getInstance(context).scanAppList(requests);
    }

    public static final boolean validateKey(Context context, String key) {
        return getInstance(context).checkKey(key);
    }

    public static HashMap getInfoMap(Context context) {
        return getInstance(context).buildInfoMap();
    }

    public abstract HashMap buildInfoMap();
    public abstract ScanModels.ScanResult scanFileList(String[] pkgs, String deviceInfo);
    public abstract ScanModels.ScanResult scanAppList(ScanModels.FileScanRequest[] apps);
    public abstract void initialize(Context ctx, String devInfo, String sdkKey);
    public abstract void activate(String apiKey, long appId) throws LmExceptions.WRLicenseManagerInvalidKeycode,
            LmExceptions.WRLicenseManagerLicenseCheckAuthFailure, LmExceptions.WRLicenseManagerNetworkError,
            LmExceptions.WRLicenseManagerUnexpectedError;
    public abstract boolean checkKey(String key);
    public abstract LicenseStore getEngine();
}
