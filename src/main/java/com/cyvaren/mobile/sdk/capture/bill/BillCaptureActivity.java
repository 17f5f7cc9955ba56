/*
 * Capture activity that waits for injection to fill its overlay view and detection adapter, then
 * hands the adapter its own detection settings and starts the inherited controller with the view
 * and adapter.
 */
package com.cyvaren.mobile.sdk.capture.bill;

import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.DocumentDetectionSettings;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.capture.CaptureActivity;
import com.cyvaren.mobile.sdk.detection.DocumentDetectionAdapter;

import o.setAccountsMultipleAccount;

public class BillCaptureActivity extends CaptureActivity {
    @setAccountsMultipleAccount
    IOverlayView frameView;
    @setAccountsMultipleAccount
    DocumentDetectionAdapter adapter;
    private final DocumentDetectionSettings detectionSettings;

    public BillCaptureActivity() {
        // Settings are created once per activity instance, with defaults, and are only handed to
        // the adapter in onCreate.
        detectionSettings = new DocumentDetectionSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fills the annotated fields, including the inherited ones. It must run before
        // adapter and frameView are read below, because both are null until then.
        Injector.getInjector(this).inject(this);
        super.onCreate(savedInstanceState);

        adapter.setDetectionSettings(detectionSettings);
        initController(frameView, adapter);
    }
}
