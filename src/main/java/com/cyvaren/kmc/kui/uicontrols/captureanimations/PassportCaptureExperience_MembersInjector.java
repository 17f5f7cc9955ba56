package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureController;
import com.cyvaren.mobile.sdk.adapter.CaptureExperienceAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a PassportCaptureExperience with a capture controller, an overlay view and an adapter,
 * each taken from its own provider.
 */
public final class PassportCaptureExperience_MembersInjector implements MembersInjector<PassportCaptureExperience> {
    private final Provider<CaptureController> captureControllerProvider;
    private final Provider<IDocumentBaseOverlayView> overlayViewProvider;
    private final Provider<CaptureExperienceAdapter> adapterProvider;

    public PassportCaptureExperience_MembersInjector(Provider<CaptureController> captureControllerProvider,
        Provider<IDocumentBaseOverlayView> overlayViewProvider, Provider<CaptureExperienceAdapter> adapterProvider) {
        this.captureControllerProvider = captureControllerProvider;
        this.overlayViewProvider = overlayViewProvider;
        this.adapterProvider = adapterProvider;
    }

    public static MembersInjector<PassportCaptureExperience> create(Provider<CaptureController> captureControllerProvider,
        Provider<IDocumentBaseOverlayView> overlayViewProvider, Provider<CaptureExperienceAdapter> adapterProvider) {
        return new PassportCaptureExperience_MembersInjector(captureControllerProvider, overlayViewProvider, adapterProvider);
    }

    @Override
    public final void injectMembers(PassportCaptureExperience instance) {
        // The two base-class fields go through DocumentBaseCaptureExperience_MembersInjector's
        // static helpers, and only the adapter is set here, after them.
        DocumentBaseCaptureExperience_MembersInjector.inject_captureController(instance, captureControllerProvider.get());
        DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(instance, overlayViewProvider.get());
        inject_adapter(instance, adapterProvider.get());
    }

    /**
     * Assigns the field directly, so adapter must stay visible from this package.
     */
    public static void inject_adapter(PassportCaptureExperience instance, CaptureExperienceAdapter adapter) {
        instance.adapter = adapter;
    }
}
