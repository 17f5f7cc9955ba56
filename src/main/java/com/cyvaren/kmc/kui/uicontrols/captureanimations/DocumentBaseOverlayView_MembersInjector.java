package com.cyvaren.kmc.kui.uicontrols.captureanimations;

import com.cyvaren.mobile.sdk._internal.capture.CaptureListener;
import com.cyvaren.mobile.sdk._internal.impl.view.ViewInjector;
import com.cyvaren.mobile.sdk._internal.view.LayoutHelper;
import com.cyvaren.mobile.sdk._internal.view.TouchHandler;
import com.cyvaren.mobile.sdk._internal.view.GestureHandler;
import com.cyvaren.mobile.sdk._internal.view.EventTracker;
import com.cyvaren.mobile.sdk._internal.view.StateListener;
import com.cyvaren.mobile.sdk._internal.view.AnimationController;

import dagger.MembersInjector;

import o.setAccountNameCheck;

/**
 * Class DocumentBaseOverlayView_MembersInjector.
 */
public final class DocumentBaseOverlayView_MembersInjector
    implements
        MembersInjector<DocumentBaseOverlayView>
{
    /**
     * Instantiates a new document base overlay view_ members injector.
     *
     * @param stateListenerProvider
     *        the state listener provider
     * @param layoutHelperProvider
     *        the layout helper provider
     * @param touchHandlerProvider
     *        the touch handler provider
     * @param gestureHandlerProvider
     *        the gesture handler provider
     * @param captureListenerProvider
     *        the capture listener provider
     * @param animationControllerProvider
     *        the animation controller provider
     * @param eventTrackerProvider
     *        the event tracker provider
     */
    public DocumentBaseOverlayView_MembersInjector(
        final setAccountNameCheck<StateListener> stateListenerProvider,
        final setAccountNameCheck<LayoutHelper> layoutHelperProvider,
        final setAccountNameCheck<TouchHandler> touchHandlerProvider,
        final setAccountNameCheck<GestureHandler> gestureHandlerProvider,
        final setAccountNameCheck<CaptureListener> captureListenerProvider,
        final setAccountNameCheck<AnimationController> animationControllerProvider,
        final setAccountNameCheck<EventTracker> eventTrackerProvider)
    {
        // Providers are only stored; none is asked for a value until injectMembers runs.
        this.stateListenerProvider = stateListenerProvider;
        this.layoutHelperProvider = layoutHelperProvider;
        this.touchHandlerProvider = touchHandlerProvider;
        this.gestureHandlerProvider = gestureHandlerProvider;
        this.captureListenerProvider = captureListenerProvider;
        this.animationControllerProvider = animationControllerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Creates the members injector.
     *
     * @param stateListenerProvider
     *        the state listener provider
     * @param layoutHelperProvider
     *        the layout helper provider
     * @param touchHandlerProvider
     *        the touch handler provider
     * @param gestureHandlerProvider
     *        the gesture handler provider
     * @param captureListenerProvider
     *        the capture listener provider
     * @param animationControllerProvider
     *        the animation controller provider
     * @param eventTrackerProvider
     *        the event tracker provider
     * @return the members injector
     */
    public static MembersInjector<DocumentBaseOverlayView> create(
        final setAccountNameCheck<StateListener> stateListenerProvider,
        final setAccountNameCheck<LayoutHelper> layoutHelperProvider,
        final setAccountNameCheck<TouchHandler> touchHandlerProvider,
        final setAccountNameCheck<GestureHandler> gestureHandlerProvider,
        final setAccountNameCheck<CaptureListener> captureListenerProvider,
        final setAccountNameCheck<AnimationController> animationControllerProvider,
        final setAccountNameCheck<EventTracker> eventTrackerProvider)
    {
        // Forwards its arguments unchanged in constructor order and returns the result typed as
        // the MembersInjector interface.
        return new DocumentBaseOverlayView_MembersInjector(stateListenerProvider,
            layoutHelperProvider, touchHandlerProvider, gestureHandlerProvider,
            captureListenerProvider, animationControllerProvider, eventTrackerProvider);
    }

    /**
     * Inject members.
     *
     * @param instance
     *        the instance
     */
    @Override
    public final void injectMembers(final DocumentBaseOverlayView instance)
    {
        // Works on an instance that already exists, which is why no Context provider is held,
        // unlike DocumentBaseOverlayView_Factory. The seven calls match the factory's get() in
        // content and order; keep the two in step. Calling injectMembers again calls every get()
        // again and injects the results again. If a get() throws partway, the injections made
        // before it stay on the instance.
        ViewInjector.inject(instance, this.stateListenerProvider.get());
        ViewInjector.inject(instance, this.layoutHelperProvider.get());
        ViewInjector.inject(instance, this.touchHandlerProvider.get());
        ViewInjector.inject(instance, this.gestureHandlerProvider.get());
        ViewInjector.inject(instance, this.captureListenerProvider.get());
        ViewInjector.inject(instance, this.animationControllerProvider.get());
        ViewInjector.inject(instance, this.eventTrackerProvider.get());
    }

    /**
     * The animation controller provider.
     */
    private final setAccountNameCheck<AnimationController> animationControllerProvider;

    /**
     * The gesture handler provider.
     */
    private final setAccountNameCheck<GestureHandler>      gestureHandlerProvider;

    /**
     * The layout helper provider.
     */
    private final setAccountNameCheck<LayoutHelper>        layoutHelperProvider;

    /**
     * The event tracker provider.
     */
    private final setAccountNameCheck<EventTracker>        eventTrackerProvider;

    /**
     * The touch handler provider.
     */
    private final setAccountNameCheck<TouchHandler>        touchHandlerProvider;

    /**
     * The state listener provider.
     */
    private final setAccountNameCheck<StateListener>       stateListenerProvider;

    /**
     * The capture listener provider.
     */
    private final setAccountNameCheck<CaptureListener>     captureListenerProvider;
}
