/*
 * Sets up a capture screen once its overlay view and capture adapter have been filled in by
 * injection. onCreate then sets every guidance message on the overlay to reverse portrait and
 * passes the overlay and adapter to the base controller setup. After that, it gives the adapter
 * fixed-aspect-ratio detection settings. setCaptureCriteria sets the pitch and roll thresholds to
 * 45 before the base class receives the criteria.
 */
package com.cyvaren.mobile.sdk.capture.id;

import android.os.Bundle;

import com.cyvaren.kmc.ken.engines.data.FixedAspectRatioDetectionSettings;
import com.cyvaren.mobile.sdk._internal.capture.CaptureCriteria;
import com.cyvaren.mobile.sdk._internal.capture.CaptureMessage;
import com.cyvaren.mobile.sdk._internal.dagger.Injector;
import com.cyvaren.mobile.sdk._internal.view.IOverlayView;
import com.cyvaren.mobile.sdk.adapter.CaptureAdapter;
import com.cyvaren.mobile.sdk.capture.CaptureActivity;

import o.setAccountsMultipleAccount;

public class IdCaptureActivity extends CaptureActivity {
    /**
     * IdCaptureActivity_MembersInjector assigns both fields, adapter through inject_adapter and
     * overlayView through inject_frameView. They stay null until the inject call at the top of
     * onCreate.
     */
    @setAccountsMultipleAccount
    IOverlayView overlayView;
    @setAccountsMultipleAccount
    CaptureAdapter adapter;

    /**
     * Each activity gets one settings instance, created with the object and handed to the adapter
     * in onCreate.
     */
    private final FixedAspectRatioDetectionSettings aspectRatioSettings = new FixedAspectRatioDetectionSettings();

    @Override
    public void onCreate(Bundle bundle) {
        // Injection has to come first, because every later line in onCreate reads overlayView or
        // adapter, and without it they would still be null.
        Injector.getInjector(this).inject(this);

        super.onCreate(bundle);
        setReversePortraitMessages(overlayView);
        initController(overlayView, adapter);
        // This runs after initController, so the adapter receives its detection settings only once
        // the controller has been given the overlay and adapter.
        adapter.setDetectionSettings(aspectRatioSettings);

    }

    @Override
    public void setCaptureCriteria(CaptureCriteria criteria) {
		// These values are written into the caller's criteria object itself, so the base class
		// always sees 45 for both thresholds, whatever the caller set before.
		criteria.setPitchThreshold(45);
		criteria.setRollThreshold(45);
        super.setCaptureCriteria(criteria);
    }

    /**
     * Each of the nine overlay messages is read, set to REVERSEPORTRAIT and stored back through
     * its matching setter. Because of the write-back, the change takes effect whether the getter
     * returns the overlay's own object or a separate one.
     */
    private void setReversePortraitMessages(IOverlayView overlayView) {
        com.cyvaren.mobile.sdk._internal.capture.CaptureMessage message = overlayView.getInstructionMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setInstructionMsg(message);

        message = overlayView.getCenterMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setCenterMsg(message);

        message = overlayView.getZoomInMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setZoomInMsg(message);

        message = overlayView.getZoomOutMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setZoomOutMsg(message);

        message = overlayView.getHoldParallelMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setHoldParallelMsg(message);

        message = overlayView.getRotateMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setRotateMsg(message);

        message = overlayView.getSteadyMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setSteadyMsg(message);

        message = overlayView.getCapturedMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setCapturedMsg(message);

        message = overlayView.getTutorialDismissMsg();
        message.setOrientation(CaptureMessage.KUIMessageOrientation.REVERSEPORTRAIT);
        overlayView.setTutorialDismissMsg(message);
    }
}
