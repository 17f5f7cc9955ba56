package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureController;
import com.cyvaren.mobile.sdk.adapter.ExperienceAdapter;

import dagger.MembersInjector;

import o.setAccountNameCheck;

/**
 * Class DocumentCaptureExperience_MembersInjector.
 */
public final class DocumentCaptureExperience_MembersInjector implements
    MembersInjector<DocumentCaptureExperience>
{
    /**
     * Instantiates a new document capture experience_ members injector.
     *
     * @param captureControllerProvider
     *        the capture controller provider
     * @param overlayViewProvider
     *        the overlay view provider
     * @param adapterProvider
     *        the adapter provider
     */
    public DocumentCaptureExperience_MembersInjector(
        final setAccountNameCheck<CaptureController> captureControllerProvider,
        final setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider,
        final setAccountNameCheck<ExperienceAdapter> adapterProvider)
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
        MembersInjector<DocumentCaptureExperience>
        create(
            final setAccountNameCheck<CaptureController> captureControllerProvider,
            final setAccountNameCheck<IDocumentBaseOverlayView> overlayViewProvider,
            final setAccountNameCheck<ExperienceAdapter> adapterProvider)
    {
        // Forwards its arguments unchanged in constructor order.
        return new DocumentCaptureExperience_MembersInjector(
            captureControllerProvider,
            overlayViewProvider,
            adapterProvider);
    }

    /**
     * Inject members.
     *
     * @param instance
     *        the instance
     */
    @Override
    public final void injectMembers(final DocumentCaptureExperience instance) {
        // The capture controller and overlay view are set through the static helpers of
        // DocumentBaseCaptureExperience_MembersInjector, so that injection logic stays in one
        // place for every experience type. The adapter is set last through this class's own
        // helper. The overlay view provider is typed to the IDocumentBaseOverlayView interface, so
        // any implementation of it can be supplied.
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
        final DocumentCaptureExperience instance,
        final ExperienceAdapter adapter)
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
    private final setAccountNameCheck<ExperienceAdapter>         adapterProvider;
}
