/*
 * Keeps one shared instance that launches the QR scanning screen. startScan remembers the caller's
 * callback, then builds an Intent for CaptureActivity carrying QR mode and the frame,
 * scanned-frame and result-point colours plus finish-after-decode from ScanSettings. The screen is
 * started with startActivity, not for a result.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import client.android.CaptureActivity;

import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public final class QrScannerLauncher {
    private static String lastScanResult = null;

    public Activity activity;
    public String scanMode;
    public int requestCode;
    public ResultCallback callback;
    private static QrScannerLauncher instance = null;

    public void startScan(BaseAppStepActivity activity, ScanSettings settings, ResultCallback callback) {
        // Stored on the single shared instance, so each call replaces the callback from any
        // earlier call.
        this.callback = callback;
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        intent.putExtra("SHARED_SECRET", (byte[]) null);
        intent.putExtra("rectangle_color", settings.frameColor);
        intent.putExtra("rectangle_color_scanned", settings.rectangleColorScanned);
        intent.putExtra("finish_after_decode", settings.finishAfterDecode);
        intent.putExtra("resultpoint_color", settings.laserColor);
        activity.startActivity(intent);
    }

    private QrScannerLauncher() {
        // Sets the static instance itself, so constructing also registers this object as the
        // shared one.
        instance = this;
    }

    public static QrScannerLauncher getInstance() {
        // Created on first call; later calls return the same object.
        if (instance == null) {
            instance = new QrScannerLauncher();
        }

        return instance;
    }
}
