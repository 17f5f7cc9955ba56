package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureController;
import com.cyvaren.mobile.sdk.adapter.CaptureAdapter;

import dagger.MembersInjector;

import o.setAccountNameCheck;

/**
 * Class FixedAspectRatioCaptureExperience_MembersInjector.
 */
public final class FixedAspectRatioCaptureExperience_MembersInjector
    implements
        MembersInjector<FixedAspectRatioCaptureExperience>
{
    /**
     * Instantiates a new fixed aspect ratio capture experience_ members
     * injector.
     *
     * @param captureControllerProvider
     *        the capture controller provider
     * @param overlayViewProvider
     *        the overlay view provider
     * @param adapterProvider
     *        the adapter provider
     */
    public FixedAspectRatioCaptureExperience_MembersInjector(
        final setAccountNameCheck<CaptureController> captureControllerProvider,
        final setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider,
        final setAccountNameCheck<CaptureAdapter> adapterProvider)
    {
        // Providers are only stored; nothing is resolved until injectMembers runs.
        this.captureControllerProvider = captureControllerProvider;
        this.overlayViewProvider = overlayViewProvider;
        this.adapterProvider = adapterProvider;
    }

    /**
     * Creates the members injector.
     *
     * @param captureControllerProvider
     *        the capture controller provider
     * @param overlayViewProvider
     *        the overlay view provider
     * @param adapterProvider
     *        the adapter provider
     * @return the members injector
     */
    public static
        MembersInjector<FixedAspectRatioCaptureExperience>
        create(
            final setAccountNameCheck<CaptureController> captureControllerProvider,
            final setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider,
            final setAccountNameCheck<CaptureAdapter> adapterProvider)
    {
        // Forwards its arguments unchanged in constructor order.
        return new FixedAspectRatioCaptureExperience_MembersInjector(captureControllerProvider,
            overlayViewProvider, adapterProvider);
    }

    /**
     * Inject members.
     *
     * @param instance
     *        the instance
     */
    @Override
    public final void injectMembers(final FixedAspectRatioCaptureExperience instance) {
        // Same order as the document experience: the capture controller and overlay view go
        // through the shared DocumentBaseCaptureExperience_MembersInjector helpers, then the
        // adapter is set through this class's helper. The adapter provider here is typed to
        // CaptureAdapter, not ExperienceAdapter, so each experience receives its own adapter type.
        DocumentBaseCaptureExperience_MembersInjector.inject_captureController(instance,
            this.captureControllerProvider.get());
        DocumentBaseCaptureExperience_MembersInjector.inject_overlayViewInternal(instance,
            this.overlayViewProvider.get());
        inject_adapter(instance, this.adapterProvider.get());
    }

    /**
     * Inject_adapter.
     *
     * @param instance
     *        the instance
     * @param adapter
     *        the adapter
     */
    public static void inject_adapter(
        final FixedAspectRatioCaptureExperience instance,
        final CaptureAdapter adapter)
    {
        // Plain field write with no check; null is stored as given. The adapter field must stay
        // visible within this package for this assignment to compile.
        instance.adapter = adapter;
    }

    /**
     * The capture controller provider.
     */
    private final setAccountNameCheck<CaptureController>         captureControllerProvider;

    /**
     * The overlay view provider.
     */
    private final setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider;

    /**
     * The adapter provider.
     */
    private final setAccountNameCheck<CaptureAdapter>            adapterProvider;
}
