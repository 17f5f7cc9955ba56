/*
 * Receives the vision detector's result batches and acts on the first batch holding a barcode: it
 * releases the detector, posts BarcodeFoundRunnable to the UI thread, stores the first barcode's
 * displayValue in scanResult, beeps and calls onBarcodeDetected. The handled flag blocks later
 * batches until BarcodeFoundRunnable clears it, and release() sets pendingScan so startCamera
 * rebuilds the detector.
 */
package com.solrotro.pfm.activity.barcode;

import android.util.SparseArray;

import com.google.android.gms.vision.barcode.Barcode;

import internal.ScanResult;
import internal.VisionDetector;

// This class is used by google scan kit
final  class BarcodeDetectionProcessor implements VisionDetector.ResultProcessor<Barcode> {
    BarcodeDetectionProcessor(BarcodeCaptureActivity barcodeCaptureActivity) {
        activity = barcodeCaptureActivity;
        handled = false;
    }

    public final void release() {
        // Marks the activity so its next startCamera builds a new detector and camera source.
        BarcodeCaptureActivity.markPendingScan(activity);
    }

    public final void receiveDetections(VisionDetector.DetectionBatch<Barcode> detections) {
        if (!handled) {
            SparseArray<Barcode> barcodes = detections.detectedItems;
            if (barcodes.size() != 0) {
                handled = true;
                activity.detector.release();
                final String code = barcodes.valueAt(0).displayValue;
                activity.runOnUiThread(new BarcodeFoundRunnable(this));
                activity.scanResult = new ScanResult();
                activity.scanResult.value = code;
                BarcodeCaptureActivity.playBeep();
                activity.onBarcodeDetected();
            }
        }
    }

    final BarcodeCaptureActivity activity;
    boolean handled;
}
