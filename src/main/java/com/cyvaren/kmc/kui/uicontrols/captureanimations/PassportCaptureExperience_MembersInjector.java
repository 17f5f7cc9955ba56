/*
 * Fills a PassportCaptureExperience's fields in three steps. The controller and the overlay view
 * are set through the static helpers of DocumentBaseCaptureExperience_MembersInjector, and the
 * adapter is set through this class's own static inject_adapter. Each injectMembers call takes
 * fresh values from the three setAccountNameCheck holders stored at construction.
 */
package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureController;
import com.cyvaren.mobile.sdk.adapter.CaptureExperienceAdapter;

import dagger.MembersInjector;

import o.setAccountNameCheck;

public final class PassportCaptureExperience_MembersInjector implements MembersInjector<PassportCaptureExperience> {
    private final setAccountNameCheck<CaptureController> captureControllerProvider;
    private final setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider;
    private final setAccountNameCheck<CaptureExperienceAdapter> adapterProvider;

    public PassportCaptureExperience_MembersInjector(setAccountNameCheck<CaptureController> captureControllerProvider,
        setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider, setAccountNameCheck<CaptureExperienceAdapter> adapterProvider) {
        this.captureControllerProvider = captureControllerProvider;
        this.overlayViewProvider = overlayViewProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<PassportCaptureExperience> create(setAccountNameCheck<CaptureController> captureControllerProvider,
        setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider, setAccountNameCheck<CaptureExperienceAdapter> adapterProvider) {
        return new PassportCaptureExperience_MembersInjector(captureControllerProvider, overlayViewProvider, adapterProvider);
    }

    @Override
    public final void injectMembers(PassportCaptureExperience instance) {
        // The two inherited fields are set before the adapter field, keeping the order used for
        // the base class.
        DocumentBaseCaptureExperience_MembersInjector.inject_captureController(instance, captureControllerProvider.get());
        DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(instance, overlayViewProvider.get());
        inject_adapter(instance, adapterProvider.get());
    }

    /**
     * Public and static so callers can set the adapter without an injector instance; it assigns
     * the field directly, which works only because this class shares its package with
     * PassportCaptureExperience.
     */
    public static void inject_adapter(PassportCaptureExperience instance, CaptureExperienceAdapter adapter) {
        instance.adapter = adapter;
    }
}
