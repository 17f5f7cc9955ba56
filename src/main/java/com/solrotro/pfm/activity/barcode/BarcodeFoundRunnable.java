/*
 * Runs on the UI thread after a vision hit: it turns the rectangle green, stops the preview's
 * camera source and clears the processor's handled flag so that processor can report again.
 */
package com.solrotro.pfm.activity.barcode;

import com.solrotro.cepsubesi.R;

final  class BarcodeFoundRunnable implements Runnable {
    final BarcodeDetectionProcessor processor;

    BarcodeFoundRunnable(BarcodeDetectionProcessor processor) {
        this.processor = processor;
    }

    public final void run() {
        BarcodeCaptureActivity activity = processor.activity;
        activity.barcodeView.rectanglePaint.setColor(activity.getResources().getColor(R.color.qr_green_rectangle));
        activity.barcodeView.invalidate();
        if (activity.cameraPreview.cameraSource != null) {
            activity.cameraPreview.cameraSource.stop();
        }

        processor.handled = false;
    }
}
